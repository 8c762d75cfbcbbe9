/*
 * Classifies item stacks as weapon, armor, magic or artifact items, and turns an item's
 * attack-damage or armor modifiers into a required level from 1 to 15. The registry namespace is
 * the shared key: getNamespace feeds isMagicItem, isArtifact and shouldGate, which compare it
 * against config lists. These lists are read at call time. shouldGate treats vanilla items
 * separately through a single config toggle.
 */
package com.yourname.weapongating.util;

import com.yourname.weapongating.config.WeaponGatingConfig;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.component.ItemAttributeModifiers;

/**
 * Core utility class for WeaponGating logic.
 */
public final class WeaponGatingHelper {

    /**
     * A stack is a weapon if its item is one of the listed classes, or if it carries any
     * attack-damage modifier, so items outside these classes can still count.
     */
    public static boolean isWeapon(ItemStack stack) {
        if (stack.isEmpty()) return false;
        Item item = stack.getItem();
        if (item instanceof SwordItem || item instanceof AxeItem ||
            item instanceof TridentItem || item instanceof BowItem ||
            item instanceof CrossbowItem) {
            return true;
        }
        
        // Check for Attack Damage attribute modifier
        ItemAttributeModifiers modifiers = stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        for (ItemAttributeModifiers.Entry entry : modifiers.modifiers()) {
            if (entry.attribute().is(Attributes.ATTACK_DAMAGE)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isArmor(ItemStack stack) {
        if (stack.isEmpty()) return false;
        return stack.getItem() instanceof ArmorItem;
    }

    public static boolean isMagicItem(ItemStack stack) {
        if (stack.isEmpty()) return false;
        String namespace = getNamespace(stack);
        List<? extends String> magicMods = WeaponGatingConfig.MAGIC_MODS.get();

        if (magicMods.contains(namespace)) {
            // Block items from magic mods are not counted as magic items.
            Item item = stack.getItem();
            return !(item instanceof BlockItem);
        }
        return false;
    }

    /**
     * Whether the item comes from a configured artifact mod.
     */
    public static boolean isArtifact(ItemStack stack) {
        if (stack.isEmpty()) return false;
        String namespace = getNamespace(stack);
        // Unlike isMagicItem, this check does not exclude block items.
        return WeaponGatingConfig.ARTIFACT_MODS.get().contains(namespace);
    }

    /**
     * Calculates the required weapon level based on attack damage.
     * Damage is scaled linearly so that 20 or more maps to level 15.
     */
    public static int getRequiredWeaponLevel(ItemStack stack) {
        // Starts from the bare-hand value and adds every attack-damage modifier amount, whatever
        // its operation or slot. Example: one +6.0 modifier gives 7.0, then 7/20*15 = 5.25, which
        // rounds up to level 6.
        double damage = 1.0; // Fist default
        ItemAttributeModifiers modifiers = stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        
        for (ItemAttributeModifiers.Entry entry : modifiers.modifiers()) {
            if (entry.attribute().is(Attributes.ATTACK_DAMAGE)) {
                damage += entry.modifier().amount();
            }
        }

        if (damage >= 20.0) return 15;
        // A net damage of 1.0 or less, including negative totals from modifiers, maps to level 1.
        if (damage <= 1.0) return 1;

        int level = (int) Math.ceil((damage / 20.0) * 15.0);
        return Math.max(1, Math.min(15, level));
    }

    public static int getRequiredArmorLevel(ItemStack stack) {
        // Unlike damage, armor starts at 0. Example: an +8.0 armor modifier gives 8/20*15 = 6.0,
        // so level 6, while 20 or more maps to 15.
        double armor = 0.0;
        ItemAttributeModifiers modifiers = stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);

        for (ItemAttributeModifiers.Entry entry : modifiers.modifiers()) {
            if (entry.attribute().is(Attributes.ARMOR)) {
                armor += entry.modifier().amount();
            }
        }

        if (armor >= 20.0) return 15;
        if (armor <= 1.0) return 1;

        int level = (int) Math.ceil((armor / 20.0) * 15.0);
        return Math.max(1, Math.min(15, level));
    }

    public static String getNamespace(ItemStack stack) {
        if (stack.isEmpty()) return "";
        ResourceLocation rl = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // The namespace is the mod-id part of the item's registry key, such as "minecraft" for
        // vanilla items.
        return rl.getNamespace();
    }

    public static boolean shouldGate(ItemStack stack) {
        String namespace = getNamespace(stack);
        // Vanilla items depend only on the config toggle and are never checked against the mod
        // lists.
        if (namespace.equals("minecraft")) {
            return WeaponGatingConfig.GATE_VANILLA_ITEMS.get();
        }
        // Any other namespace is gated if it appears in the weapon, magic or artifact list.
        return WeaponGatingConfig.WEAPON_MODS.get().contains(namespace) ||
               WeaponGatingConfig.MAGIC_MODS.get().contains(namespace) ||
               WeaponGatingConfig.ARTIFACT_MODS.get().contains(namespace);
    }
}
