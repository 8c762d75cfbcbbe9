/*
 * Enforces skill-based gating on the server. Melee hits with a gated weapon are cancelled, gated
 * armor is taken off once per second, and right-click use of gated artifacts or magic items is
 * blocked. Each gate compares the player's skill level from SkillsApiHelper with a required level,
 * which comes from WeaponGatingHelper or the config. All three paths share one per-player cooldown
 * map, so a player gets at most one action-bar warning per cooldown window, whatever the skill
 * involved.
 */
package com.yourname.weapongating.events;

import com.yourname.weapongating.config.WeaponGatingConfig;
import com.yourname.weapongating.util.SkillsApiHelper;
import com.yourname.weapongating.util.WeaponGatingHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class AttackEventHandler {

    /**
     * Maps each player UUID to the wall-clock time in milliseconds of the last warning. It is
     * shared across weapon, armor, artifact and magic messages.
     */
    private final Map<UUID, Long> lastMessageTime = new HashMap<>();

    @SubscribeEvent
    public void onDamage(LivingIncomingDamageEvent event) {
        // Only hits whose direct entity is the player count. For a projectile the direct entity is
        // the projectile itself, so it does not match here.
        if (event.getSource().getDirectEntity() instanceof ServerPlayer player) {
            var stack = player.getMainHandItem();
            if (WeaponGatingHelper.isWeapon(stack) && WeaponGatingHelper.shouldGate(stack)) {
                int required = WeaponGatingHelper.getRequiredWeaponLevel(stack);
                int current = SkillsApiHelper.getSkillLevel(player, WeaponGatingConfig.WEAPON_SKILL_ID.get());
                // Cancelling the event stops the whole hit, so no damage at all is applied.
                if (current < required) {
                    event.setCanceled(true);
                    sendGatingMessage(player, WeaponGatingConfig.WEAPON_SKILL_ID.get(), required);
                }
            }
        }
    }

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Pre event) {
        Player player = event.getEntity();
        // Armor checks run only on the server, where inventory changes are authoritative.
        if (player == null || player.level().isClientSide || !(player instanceof ServerPlayer)) return;

        // Каждые 20 тиков (1 секунда)
        if (player.tickCount % 20 != 0) return;

        // Filtering to HUMANOID_ARMOR limits the check to the head, chest, legs and feet slots.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.getType() == EquipmentSlot.Type.HUMANOID_ARMOR) {
                ItemStack stack = player.getItemBySlot(slot);
                if (!stack.isEmpty() && WeaponGatingHelper.isArmor(stack) && WeaponGatingHelper.shouldGate(stack)) {
                    int required = WeaponGatingHelper.getRequiredArmorLevel(stack);
                    int current = SkillsApiHelper.getSkillLevel(player, WeaponGatingConfig.ARMOR_SKILL_ID.get());
                    if (current < required) {
                        // The item goes into the inventory if it fits, or is dropped near the
                        // player otherwise. The slot is cleared only afterwards, so the stack is
                        // never lost.
                        if (!player.getInventory().add(stack)) {
                            player.drop(stack, false);
                        }
                        player.setItemSlot(slot, ItemStack.EMPTY);
                        sendGatingMessage(player, WeaponGatingConfig.ARMOR_SKILL_ID.get(), required);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public void onInteract(PlayerInteractEvent.RightClickItem event) {
        // This event fires on both logical sides. Cancelling on both keeps the client from going
        // ahead with the use, while the message is sent only from the server.
        Player player = event.getEntity();
        if (player == null) return;

        var stack = event.getItemStack();
        if (!WeaponGatingHelper.shouldGate(stack)) return;

        // Artifacts are checked first and return early. An item that is also a magic item
        // therefore produces only one cancellation and one message.
        if (WeaponGatingHelper.isArtifact(stack)) {
            int required = WeaponGatingConfig.ARTIFACT_MASTERY_REQUIRED_LEVEL.get();
            int current = SkillsApiHelper.getSkillLevel(player, WeaponGatingConfig.ARTIFACT_SKILL_ID.get());
            if (current < required) {
                event.setCanceled(true);
                if (!player.level().isClientSide) sendGatingMessage(player, WeaponGatingConfig.ARTIFACT_SKILL_ID.get(), required);
                return;
            }
        }

        if (WeaponGatingHelper.isMagicItem(stack)) {
            int required = WeaponGatingConfig.MAGIC_MASTERY_REQUIRED_LEVEL.get();
            int current = SkillsApiHelper.getSkillLevel(player, WeaponGatingConfig.MAGIC_SKILL_ID.get());
            if (current < required) {
                event.setCanceled(true);
                if (!player.level().isClientSide) sendGatingMessage(player, WeaponGatingConfig.MAGIC_SKILL_ID.get(), required);
            }
        }
    }

    /**
     * The cooldown check uses strict greater-than in milliseconds. A player with no entry starts
     * at 0, so their first warning always goes through. With the default of 40 ticks, a warning at
     * time t blocks further ones until after t+2000.
     */
    private void sendGatingMessage(Player player, String skillId, int required) {
        long now = System.currentTimeMillis();
        long last = lastMessageTime.getOrDefault(player.getUUID(), 0L);
        long cooldown = WeaponGatingConfig.MESSAGE_COOLDOWN_TICKS.get() * 50L;

        if (now - last > cooldown) {
            String skillName;
            // The display name is found by comparing against the configured IDs in order. Any ID
            // that matches none of the first three falls through to the magic label.
            if (skillId.equals(WeaponGatingConfig.WEAPON_SKILL_ID.get())) {
                skillName = "Владение оружием";
            } else if (skillId.equals(WeaponGatingConfig.ARMOR_SKILL_ID.get())) {
                skillName = "Владение броней";
            } else if (skillId.equals(WeaponGatingConfig.ARTIFACT_SKILL_ID.get())) {
                skillName = "Владение артефактами";
            } else {
                skillName = "Владение магией";
            }
            // Passing true shows the text on the action bar rather than in chat. The § prefix
            // colours it red.
            player.displayClientMessage(Component.literal("§cВам нужен уровень " + required + " в навыке '" + skillName + "', чтобы использовать это!"), true);
            lastMessageTime.put(player.getUUID(), now);
        }
    }
}
