package net.minecraft.core.component;

import net.minecraft.world.item.component.ItemAttributeModifiers;

/** Stand-in for Minecraft 1.21.1: the data component types the mod reads. */
public final class DataComponents {

    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = new DataComponentType<>();
}
