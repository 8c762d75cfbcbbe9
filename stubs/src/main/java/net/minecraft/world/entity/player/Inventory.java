package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft 1.21.1: a player's 36 main inventory slots. */
public class Inventory {

    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    /** Puts the stack into the first free slot; false when none is free. */
    public boolean add(ItemStack stack) {
        int free = items.indexOf(ItemStack.EMPTY);
        if (free < 0) return false;
        items.set(free, stack);
        return true;
    }
}
