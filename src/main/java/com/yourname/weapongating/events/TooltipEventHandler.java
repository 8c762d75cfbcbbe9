/*
 * On the client only, adds a requirements block to the tooltips of gated items, showing the
 * required level and the player's current level. Only the first matching category is shown,
 * checked in the order artifact, weapon, armor, then magic. An item that fits more than one
 * category is labelled by the earliest one. Required levels come from the same helper and config
 * sources the server handler uses.
 */
package com.yourname.weapongating.events;

import com.yourname.weapongating.config.WeaponGatingConfig;
import com.yourname.weapongating.util.SkillsApiHelper;
import com.yourname.weapongating.util.WeaponGatingHelper;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@OnlyIn(Dist.CLIENT)
public class TooltipEventHandler {

    @SubscribeEvent
    public void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        Player player = event.getEntity();
        // The tooltip event can carry no player. In that case no level can be looked up, so
        // nothing is added.
        if (player == null) return;

        if (!WeaponGatingHelper.shouldGate(stack)) return;

        if (WeaponGatingHelper.isArtifact(stack)) {
            int required = WeaponGatingConfig.ARTIFACT_MASTERY_REQUIRED_LEVEL.get();
            int current = SkillsApiHelper.getSkillLevel(player, WeaponGatingConfig.ARTIFACT_SKILL_ID.get());
            addGatingTooltip(event.getToolTip(), "Владение артефактами", required, current);
        } else if (WeaponGatingHelper.isWeapon(stack)) {
            int required = WeaponGatingHelper.getRequiredWeaponLevel(stack);
            int current = SkillsApiHelper.getSkillLevel(player, WeaponGatingConfig.WEAPON_SKILL_ID.get());
            addGatingTooltip(event.getToolTip(), "Владение оружием", required, current);
        } else if (WeaponGatingHelper.isArmor(stack)) {
            int required = WeaponGatingHelper.getRequiredArmorLevel(stack);
            int current = SkillsApiHelper.getSkillLevel(player, WeaponGatingConfig.ARMOR_SKILL_ID.get());
            addGatingTooltip(event.getToolTip(), "Владение броней", required, current);
        } else if (WeaponGatingHelper.isMagicItem(stack)) {
            int required = WeaponGatingConfig.MAGIC_MASTERY_REQUIRED_LEVEL.get();
            int current = SkillsApiHelper.getSkillLevel(player, WeaponGatingConfig.MAGIC_SKILL_ID.get());
            addGatingTooltip(event.getToolTip(), "Владение магией", required, current);
        }
    }

    private void addGatingTooltip(List<Component> tooltips, String skillName, int required, int current) {
        // Green when the requirement is met, red otherwise. For example, required 3 with current 2
        // gives red, and required 3 with current 3 gives green.
        String color = current >= required ? "§a" : "§c";
        // Adds an empty line to separate the requirements block from the item's existing tooltip
        // lines.
        tooltips.add(Component.literal(""));
        tooltips.add(Component.literal("§6Требования:"));
        tooltips.add(Component.literal(color + " - " + skillName + ": " + required + " ур. (У вас: " + current + ")"));
    }
}
