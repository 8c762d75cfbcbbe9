package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/** Stand-in for Minecraft 1.21.1: the attribute modifiers an item gives. */
public record ItemAttributeModifiers(List<Entry> modifiers) {

    public static final ItemAttributeModifiers EMPTY = new ItemAttributeModifiers(List.of());

    /**
     * The game's Entry also names the slot group it applies in; this stub's has none.
     */
    public record Entry(Holder<Attribute> attribute, AttributeModifier modifier) {
    }
}
