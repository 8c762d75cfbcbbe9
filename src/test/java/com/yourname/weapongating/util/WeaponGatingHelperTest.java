/*
 * Calls the helper directly on stacks, with no mod built and no events posted, to check the level
 * rules, the categories and the gate decision.
 */
package com.yourname.weapongating.util;

import static com.yourname.weapongating.TestItems.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import org.junit.jupiter.api.Test;

/** The rules the gating jobs rest on, under the default config. */
class WeaponGatingHelperTest {

    @Test
    void weaponLevelScalesWithAttackDamage() {
        // No modifier gives level 1, 5 damage gives 5 and 19 gives 15. The armour test below
        // likewise gives 1, then 6 for 8 armour and 15 for 25.
        assertEquals(1, WeaponGatingHelper.getRequiredWeaponLevel(stack("minecraft", new SwordItem())));
        assertEquals(5, WeaponGatingHelper.getRequiredWeaponLevel(stack("minecraft", new SwordItem(), Attributes.ATTACK_DAMAGE, 5)));
        assertEquals(15, WeaponGatingHelper.getRequiredWeaponLevel(stack("cataclysm", new Item(), Attributes.ATTACK_DAMAGE, 19)));
    }

    @Test
    void armourLevelScalesWithArmourValue() {
        assertEquals(1, WeaponGatingHelper.getRequiredArmorLevel(stack("minecraft", new ArmorItem())));
        assertEquals(6, WeaponGatingHelper.getRequiredArmorLevel(stack("minecraft", new ArmorItem(), Attributes.ARMOR, 8)));
        assertEquals(15, WeaponGatingHelper.getRequiredArmorLevel(stack("minecraft", new ArmorItem(), Attributes.ARMOR, 25)));
    }

    @Test
    void categories() {
        // A weapon is a sword even without modifiers, or any item with attack damage. Magic needs
        // a magic mod's non-block item, while an artifact mod counts even for a block item.
        assertTrue(WeaponGatingHelper.isWeapon(stack("minecraft", new SwordItem())));
        assertTrue(WeaponGatingHelper.isWeapon(stack("cataclysm", new Item(), Attributes.ATTACK_DAMAGE, 3)));
        assertFalse(WeaponGatingHelper.isWeapon(stack("minecraft", new ArmorItem(), Attributes.ARMOR, 8)));
        assertTrue(WeaponGatingHelper.isMagicItem(stack("ars_nouveau", new Item())));
        assertFalse(WeaponGatingHelper.isMagicItem(stack("ars_nouveau", new BlockItem())));
        assertFalse(WeaponGatingHelper.isMagicItem(stack("cataclysm", new Item())));
        assertTrue(WeaponGatingHelper.isArtifact(stack("relics", new BlockItem())));
    }

    @Test
    void shouldGateFollowsTheVanillaToggleAndTheModLists() {
        // The namespace decides, not the class: a plain minecraft Item is gated and a sword from
        // an unlisted mod is not. EMPTY, with no item and no id, is not gated either.
        assertTrue(WeaponGatingHelper.shouldGate(stack("minecraft", new Item())));
        assertTrue(WeaponGatingHelper.shouldGate(stack("cataclysm", new Item())));
        assertTrue(WeaponGatingHelper.shouldGate(stack("irons_spellbooks", new Item())));
        assertTrue(WeaponGatingHelper.shouldGate(stack("artifacts", new Item())));
        assertFalse(WeaponGatingHelper.shouldGate(stack("another_mod", new SwordItem())));
        assertFalse(WeaponGatingHelper.shouldGate(ItemStack.EMPTY));
    }
}
