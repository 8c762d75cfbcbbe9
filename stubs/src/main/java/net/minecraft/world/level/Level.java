package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft 1.21.1: a level on the client or the server side; it keeps the stacks dropped into it. */
public class Level {

    public final boolean isClientSide;
    public final List<ItemStack> droppedItems = new ArrayList<>();

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }
}
