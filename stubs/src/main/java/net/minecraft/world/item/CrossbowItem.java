package net.minecraft.world.item;

/** Stand-in for Minecraft 1.21.1: an item type. */
public class CrossbowItem extends Item {
}
