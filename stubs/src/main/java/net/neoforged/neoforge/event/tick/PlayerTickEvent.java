package net.neoforged.neoforge.event.tick;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

/** Stand-in for NeoForge 21.1: posted on each tick of a player. */
public abstract class PlayerTickEvent extends Event {

    private final Player player;

    protected PlayerTickEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }

    /** Posted before the player's tick. */
    public static class Pre extends PlayerTickEvent {

        public Pre(Player player) {
            super(player);
        }
    }
}
