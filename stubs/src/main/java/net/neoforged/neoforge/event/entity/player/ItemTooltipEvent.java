package net.neoforged.neoforge.event.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

/** Stand-in for NeoForge 21.1: posted on the client when an item's tooltip is built; listeners add lines. */
public class ItemTooltipEvent extends Event {

    private final ItemStack stack;
    private final Player player;
    private final List<Component> toolTip = new ArrayList<>();

    public ItemTooltipEvent(ItemStack stack, Player player) {
        this.stack = stack;
        this.player = player;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public Player getEntity() {
        return player;
    }

    public List<Component> getToolTip() {
        return toolTip;
    }
}
