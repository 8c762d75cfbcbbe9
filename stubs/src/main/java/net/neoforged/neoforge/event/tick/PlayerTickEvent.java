package net.neoforged.neoforge.event.tick;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/** Stand-in for NeoForge 21.1: posted on each tick of a player. */
public abstract class PlayerTickEvent extends PlayerEvent {

    protected PlayerTickEvent(Player player) {
        super(player);
    }

    /** Posted before the player's tick. */
    public static class Pre extends PlayerTickEvent {

        public Pre(Player player) {
            super(player);
        }
    }
}
