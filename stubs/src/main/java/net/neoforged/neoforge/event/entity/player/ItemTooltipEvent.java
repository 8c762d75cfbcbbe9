package net.neoforged.neoforge.event.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Stand-in for NeoForge 21.1: posted on the client when an item's tooltip is built; listeners add lines. */
public class ItemTooltipEvent extends PlayerEvent {

    private final ItemStack stack;
    private final List<Component> toolTip = new ArrayList<>();

    public ItemTooltipEvent(ItemStack stack, Player player) {
        super(player);
        this.stack = stack;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public List<Component> getToolTip() {
        return toolTip;
    }
}
