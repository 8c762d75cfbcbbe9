package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;

/** Stand-in for Minecraft 1.21.1: the game's built-in registries. */
public final class BuiltInRegistries {

    public static final Registry<Item> ITEM = new Registry<>();
}
