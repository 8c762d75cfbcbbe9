/*
 * Drives the mod through one scripted session and prints each outcome. It builds the mod on a
 * fresh mod bus, posts client setup, gives both players the levels from the arguments and
 * registers seven items. It then posts melee, armour-tick, right-click and tooltip events on
 * NeoForge's game bus, in that order. Every stage after registration reads its stacks from ITEMS
 * by path.
 */
package com.yourname.weapongating.example;

import com.tyzsskills.api.TyzsSkillsAPI;
import com.yourname.weapongating.WeaponGatingMod;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.component.ItemAttributeModifiers;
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

/**
 * Does NeoForge's part on a physical client with its integrated server, then plays the mod's jobs
 * for one player whose skill levels are the arguments, e.g. {@code weapon_mastery=6 armor_mastery=2}.
 */
public final class WeaponGatingStart {

    /**
     * Stacks by id path, in registration order, which is the order the tooltip stage prints in.
     * Keys are the path alone, so an item with the same path in another namespace would replace
     * the earlier stack in its old position.
     */
    private static final Map<String, ItemStack> ITEMS = new LinkedHashMap<>();

    public static void main(String[] args) {
        // FML: the mod event bus, the container on the game's config folder, the mod, client setup.
        IEventBus modBus = BusBuilder.builder().build();
        new WeaponGatingMod(modBus, new ModContainer(Path.of("config")));
        modBus.post(new FMLClientSetupEvent());

        ServerPlayer player = new ServerPlayer(new Level(false));
        Player clientPlayer = new Player(new Level(true));
        // Each argument is id=level and sets that level on both sides; for example,
        // weapon_mastery=6 gives 6 to the server player and to the client store. An argument
        // without '=' throws ArrayIndexOutOfBoundsException, and a non-integer level throws
        // NumberFormatException, before any output.
        for (String arg : args) {
            String[] skill = arg.split("=");
            int level = Integer.parseInt(skill[1]);
            TyzsSkillsAPI.skills().setSkillLevel(player, skill[0], level);
            TyzsSkillsAPI.client().setSkillLevel(skill[0], level);
        }

        // This must run before any event is posted: neither the stack nor the item holds an id, so
        // the registry is the only place their namespace is kept. Damage or armour becomes one
        // modifier on the stack; the sword's 6 damage asks for level 6, as GameplayTest checks.
        register("minecraft", "diamond_sword", new SwordItem(), Attributes.ATTACK_DAMAGE, 6);
        register("minecraft", "diamond_chestplate", new ArmorItem(), Attributes.ARMOR, 8);
        register("minecraft", "stick", new Item(), null, 0);
        register("cataclysm", "great_blade", new Item(), Attributes.ATTACK_DAMAGE, 12);
        register("artifacts", "lucky_charm", new Item(), null, 0);
        register("irons_spellbooks", "spell_book", new Item(), null, 0);
        register("irons_spellbooks", "arcane_anvil", new BlockItem(), null, 0);

        // One server player hits once with each item in the main hand, and a cancelled event means
        // the hit was blocked. Under the defaults, weapon_mastery=6 lets the sword through and 5
        // would block it.
        for (String name : List.of("diamond_sword", "stick", "great_blade", "lucky_charm")) {
            player.setItemSlot(EquipmentSlot.MAINHAND, ITEMS.get(name));
            boolean cancelled = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(new DamageSource(player))).isCanceled();
            System.out.println("Hit with " + name + ": " + (cancelled ? "cancelled" : "went through"));
        }

        ItemStack chestplate = ITEMS.get("diamond_chestplate");
        player.setItemSlot(EquipmentSlot.CHEST, chestplate);
        // 20 is a multiple of twenty, so this tick runs the armour check; GameplayTest shows 21
        // skipped and 40 checked. Armour 8 asks for level 6, so with armor_mastery=2 the
        // chestplate goes into the empty inventory.
        player.tickCount = 20;
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
        System.out.println("Chestplate after a tick: " + (player.getItemBySlot(EquipmentSlot.CHEST) == chestplate ? "still worn"
                : player.getInventory().items.contains(chestplate) ? "in the inventory" : "dropped"));

        // Each item is used on the server side, then the client side; the client player reads the
        // client levels that the arguments set.
        for (String name : List.of("lucky_charm", "spell_book", "arcane_anvil")) {
            for (Player side : List.of(player, clientPlayer)) {
                boolean cancelled = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(side, ITEMS.get(name))).isCanceled();
                System.out.println("Right-click with " + name + (side == player ? " (server): " : " (client): ")
                        + (cancelled ? "cancelled" : "used"));
            }
        }

        // Runs after client setup; GameplayTest shows tooltips stay empty until then.
        ITEMS.forEach((name, stack) -> {
            List<Component> lines = NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, clientPlayer)).getToolTip();
            System.out.println("Tooltip of " + name + ": " + lines.stream().map(Component::getString).toList());
        });
        // Only the server player's messages print, and two blocked uses close together leave one
        // message, so there can be fewer lines than cancellations.
        player.shownMessages.forEach(message -> System.out.println("Action bar: " + message.getString()));
    }

    /** Registers an item under its id, with the attribute modifier the game gives it. */
    private static void register(String namespace, String path, Item item, Holder<Attribute> attribute, double amount) {
        ItemStack stack = new ItemStack(Registry.register(BuiltInRegistries.ITEM, new ResourceLocation(namespace, path), item));
        if (attribute != null) {
            stack.set(DataComponents.ATTRIBUTE_MODIFIERS, new ItemAttributeModifiers(
                    List.of(new ItemAttributeModifiers.Entry(attribute, new AttributeModifier(amount)))));
        }
        ITEMS.put(path, stack);
    }
}
