/*
 * Drives the gameplay jobs by posting game events on NeoForge's bus: melee through
 * LivingIncomingDamageEvent, armour on a player tick, item use through RightClickItem, and
 * tooltips. The mod is built once, so every test shares its handlers, the client skill levels and
 * CLIENT_PLAYER. Server levels stay apart because each player() call makes a player with a new
 * UUID.
 */
package com.yourname.weapongating;

import static com.yourname.weapongating.TestItems.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tyzsskills.api.TyzsSkillsAPI;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The gameplay jobs, through the mod as the start joins it: built once, its handlers on the game bus. */
class GameplayTest {

    private static final ItemStack SWORD = stack("minecraft", new SwordItem(), Attributes.ATTACK_DAMAGE, 6);
    private static final ItemStack CHESTPLATE = stack("minecraft", new ArmorItem(), Attributes.ARMOR, 8);
    private static final ItemStack ARTIFACT = stack("artifacts", new Item(), Attributes.ATTACK_DAMAGE, 10);
    private static final ItemStack SPELL_BOOK = stack("irons_spellbooks", new Item());
    private static final ItemStack MAGIC_BLOCK = stack("irons_spellbooks", new BlockItem());
    /**
     * Shared across tests, like the client levels, so a level one test sets stays for later tests.
     */
    private static final Player CLIENT_PLAYER = new Player(new Level(true));
    private static List<Component> tooltipBeforeClientSetup;

    @BeforeAll
    static void startMod(@TempDir Path configDir) {
        IEventBus modBus = BusBuilder.builder().build();
        new WeaponGatingMod(modBus, new ModContainer(configDir));
        // Taken before client setup is posted; the first test expects it to be empty.
        tooltipBeforeClientSetup = tooltip(SWORD);
        modBus.post(new FMLClientSetupEvent());
    }

    /** A new server player (so a new message cooldown) with one skill at a level. */
    private static ServerPlayer player(String skillId, int level) {
        ServerPlayer player = new ServerPlayer(new Level(false));
        TyzsSkillsAPI.skills().setSkillLevel(player, skillId, level);
        return player;
    }

    private static boolean hit(LivingEntity attacker, ItemStack weapon) {
        attacker.setItemSlot(EquipmentSlot.MAINHAND, weapon);
        // True when the event was cancelled, that is, the hit was blocked; the attacker is the
        // direct entity.
        return NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(new DamageSource(attacker))).isCanceled();
    }

    private static boolean rightClick(Player player, ItemStack stack) {
        return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, stack)).isCanceled();
    }

    private static List<Component> tooltip(ItemStack stack) {
        return NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, CLIENT_PLAYER)).getToolTip();
    }

    private static void assertShown(Player player, int required, String skillName) {
        // Expects exactly one message, so it also checks that a repeated blocked use added no
        // second one.
        assertEquals(List.of("§cВам нужен уровень " + required + " в навыке '" + skillName + "', чтобы использовать это!"),
                player.shownMessages.stream().map(Component::getString).toList());
    }

    @Test
    void startRegistersTheGameHandlersAndTooltipsOnClientSetup() {
        assertTrue(hit(player("weapon_mastery", 0), SWORD));
        assertTrue(tooltipBeforeClientSetup.isEmpty());
        assertEquals(3, tooltip(SWORD).size());
    }

    @Test
    void meleeIsCancelledBelowTheWeaponLevel() {
        ServerPlayer novice = player("weapon_mastery", 5);
        // Damage 6 asks for level 6. Level 5 is blocked twice yet gets one message, level 6 hits,
        // and a non-player entity is not blocked.
        assertTrue(hit(novice, SWORD));
        assertTrue(hit(novice, SWORD));
        assertShown(novice, 6, "Владение оружием");
        assertFalse(hit(player("weapon_mastery", 6), SWORD));
        assertFalse(hit(new LivingEntity(new Level(false)), SWORD));
    }

    @Test
    void armourBelowItsLevelIsTakenOffEveryTwentyTicks() {
        ServerPlayer player = player("armor_mastery", 5);
        player.setItemSlot(EquipmentSlot.CHEST, CHESTPLATE);
        // 21 is not a multiple of 20, so nothing happens. At 40 the chestplate (armour 8, level 6)
        // moves to slot 0, the first free one.
        player.tickCount = 21;
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
        assertEquals(CHESTPLATE, player.getItemBySlot(EquipmentSlot.CHEST));

        player.tickCount = 40;
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
        assertTrue(player.getItemBySlot(EquipmentSlot.CHEST).isEmpty());
        assertEquals(CHESTPLATE, player.getInventory().items.get(0));
        assertShown(player, 6, "Владение броней");

        ServerPlayer full = player("armor_mastery", 5);
        // With all 36 slots taken the chestplate is dropped into the level; tickCount stays 0,
        // which the test also expects to be a check tick.
        full.getInventory().items.replaceAll(empty -> SWORD);
        full.setItemSlot(EquipmentSlot.CHEST, CHESTPLATE);
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(full));
        assertEquals(List.of(CHESTPLATE), full.level().droppedItems);
    }

    @Test
    void itemUseIsCancelledOnBothSidesWithTheMessageFromTheServer() {
        ServerPlayer player = player("artifact_mastery", 4);
        TyzsSkillsAPI.client().setSkillLevel("artifact_mastery", 4);
        // Both sides are blocked below level 5, but only the server player gets the message; the
        // client player's list is still empty at the end of the test.
        assertTrue(rightClick(player, ARTIFACT));
        assertTrue(rightClick(CLIENT_PLAYER, ARTIFACT));
        assertShown(player, 5, "Владение артефактами");

        ServerPlayer mage = player("magic_mastery", 4);
        assertTrue(rightClick(mage, SPELL_BOOK));
        assertTrue(rightClick(CLIENT_PLAYER, SPELL_BOOK));
        assertShown(mage, 5, "Владение магией");
        // A block item from a magic mod does not count as magic, so using it goes through.
        assertFalse(rightClick(mage, MAGIC_BLOCK));
        assertTrue(CLIENT_PLAYER.shownMessages.isEmpty());
    }

    @Test
    void tooltipShowsTheFirstMatchingCategoryInItsColour() {
        // ARTIFACT also carries 10 attack damage, yet only the artifact line appears. The line is
        // §a when the level meets the requirement (5 of 5) and §c when it does not (4 of 5).
        TyzsSkillsAPI.client().setSkillLevel("artifact_mastery", 5);
        assertEquals(List.of("", "§6Требования:", "§a - Владение артефактами: 5 ур. (У вас: 5)"),
                tooltip(ARTIFACT).stream().map(Component::getString).toList());
        TyzsSkillsAPI.client().setSkillLevel("artifact_mastery", 4);
        assertEquals("§c - Владение артефактами: 5 ур. (У вас: 4)", tooltip(ARTIFACT).get(2).getString());
    }
}
