/*
 * Gives tests registered stacks. The namespace reaches the gating rules only through the item
 * registry, since neither the item nor the stack holds an id. Every item goes under the same path,
 * which works because the registry maps each item object to its own id, so each call needs a new
 * Item.
 */
package com.yourname.weapongating;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;

/** Registers items as the game does, for the tests. */
public final class TestItems {

    public static ItemStack stack(String namespace, Item item) {
        return new ItemStack(Registry.register(BuiltInRegistries.ITEM, new ResourceLocation(namespace, "item"), item));
    }

    /** A stack whose item gives one attribute modifier. */
    public static ItemStack stack(String namespace, Item item, Holder<Attribute> attribute, double amount) {
        // Adds the given amount with no slot; a second set would replace the whole list.
        ItemStack stack = stack(namespace, item);
        stack.set(DataComponents.ATTRIBUTE_MODIFIERS, new ItemAttributeModifiers(
                List.of(new ItemAttributeModifiers.Entry(attribute, new AttributeModifier(amount)))));
        return stack;
    }
}
