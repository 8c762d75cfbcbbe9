package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.ICancellableEvent;

/** Stand-in for NeoForge 21.1: posted on each side when a player interacts. */
public abstract class PlayerInteractEvent extends PlayerEvent {

    protected PlayerInteractEvent(Player player) {
        super(player);
    }

    /** A right-click with an item; cancelling stops its use. */
    public static class RightClickItem extends PlayerInteractEvent implements ICancellableEvent {

        private final ItemStack stack;

        public RightClickItem(Player player, ItemStack stack) {
            super(player);
            this.stack = stack;
        }

        public ItemStack getItemStack() {
            return stack;
        }
    }
}
