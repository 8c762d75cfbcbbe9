/*
 * Declares the mod's common config as one spec built in a static block. It covers skill IDs,
 * required levels, a vanilla toggle, per-category mod ID lists and a message cooldown. The
 * handlers read these values through get() at event time, so changes to the loaded file take
 * effect without any caching here. Each push/pop pair groups the keys that follow into a named
 * TOML table, and build() must come last so the spec includes every definition.
 */
package com.yourname.weapongating.config;

import java.util.Arrays;
import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class WeaponGatingConfig {

    /**
     * Assigned only after all values are defined. It is passed to registerConfig by the mod entry
     * point.
     */
    public static final ModConfigSpec SPEC;

    // Skill IDs
    public static final ModConfigSpec.ConfigValue<String> WEAPON_SKILL_ID;
    /**
     * These IDs are what the handlers pass to SkillsApiHelper. AttackEventHandler also compares
     * them to pick the display name for a message.
     */
    public static final ModConfigSpec.ConfigValue<String> MAGIC_SKILL_ID;
    public static final ModConfigSpec.ConfigValue<String> ARMOR_SKILL_ID;
    public static final ModConfigSpec.ConfigValue<String> ARTIFACT_SKILL_ID;

    // Default Levels
    public static final ModConfigSpec.IntValue WEAPON_MASTERY_REQUIRED_LEVEL;
    /**
     * Each value is clamped by defineInRange. The magic level allows only 1 to 5, while the others
     * allow 1 to 15.
     */
    public static final ModConfigSpec.IntValue MAGIC_MASTERY_REQUIRED_LEVEL;
    public static final ModConfigSpec.IntValue ARMOR_MASTERY_REQUIRED_LEVEL;
    public static final ModConfigSpec.IntValue ARTIFACT_MASTERY_REQUIRED_LEVEL;

    // Global Toggles
    public static final ModConfigSpec.BooleanValue GATE_VANILLA_ITEMS;

    // Mod IDs to gate
    public static final ModConfigSpec.ConfigValue<List<? extends String>> WEAPON_MODS;
    /**
     * The lists are also read through get() on each use, with no copy held here.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> MAGIC_MODS;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> ARTIFACT_MODS;

    // Messages
    public static final ModConfigSpec.IntValue MESSAGE_COOLDOWN_TICKS;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.push("skills");
        WEAPON_SKILL_ID = builder.define("weapon_skill_id", "weapon_mastery");
        MAGIC_SKILL_ID = builder.define("magic_skill_id", "magic_mastery");
        ARMOR_SKILL_ID = builder.define("armor_skill_id", "armor_mastery");
        ARTIFACT_SKILL_ID = builder.define("artifact_skill_id", "artifact_mastery");
        builder.pop();

        builder.push("requirements");
        // Default 3, allowed range 1 to 15.
        WEAPON_MASTERY_REQUIRED_LEVEL = builder
                .comment("Default level for weapons if not calculated dynamically")
                .defineInRange("weapon_mastery_required_level", 3, 1, 15);

        MAGIC_MASTERY_REQUIRED_LEVEL = builder
                .comment("Level required for magic items")
                .defineInRange("magic_mastery_required_level", 5, 1, 5);

        ARMOR_MASTERY_REQUIRED_LEVEL = builder
                .comment("Level required for modded armor")
                .defineInRange("armor_mastery_required_level", 5, 1, 15);

        ARTIFACT_MASTERY_REQUIRED_LEVEL = builder
                .comment("Level required for artifacts and relics")
                .defineInRange("artifact_mastery_required_level", 5, 1, 15);

        GATE_VANILLA_ITEMS = builder
                .comment("Whether to apply gating to vanilla Minecraft items")
                .define("gate_vanilla_items", true);
        builder.pop();

        // Each list may be empty, and the validator only checks that every entry is a String.
        builder.push("mods");

        // Моды для оружия (WEAPON_MODS)
        WEAPON_MODS = builder.defineListAllowEmpty("weapon_mods",
                Arrays.asList(
                        "cataclysm", "iceandfire", "bosses_rise", "arsenal", "malum", "relics",
                        "aether", "deep_aether", "undergarden", "when_dungeons_arise", "quality_equipment",
                        "alexscaves", "alexsmobs", "artifacts", "rpg_style_more_weapons", "rpg_style_more_bosses",
                        "swashbucklers", "hackersandslashers", "legendary_mage", "fallen_from_heaven"
                ),
                o -> o instanceof String);

        // Моды с магией (MAGIC_MODS)
        MAGIC_MODS = builder.defineListAllowEmpty("magic_mods",
                Arrays.asList("irons_spellbooks", "ars_nouveau"),
                o -> o instanceof String);

        // Моды с артефактами/реликвиями (ARTIFACT_MODS)
        ARTIFACT_MODS = builder.defineListAllowEmpty("artifact_mods",
                Arrays.asList("artifacts", "relics"),
                o -> o instanceof String);

        // Closes the mods table, so later keys do not nest inside it.
        builder.pop();

        // Messages
        builder.push("messages");
        // Given in game ticks and converted to milliseconds by multiplying by 50 in the message
        // sender. The default of 40 ticks becomes 2000 ms.
        MESSAGE_COOLDOWN_TICKS = builder.defineInRange("message_cooldown_ticks", 40, 1, 1200);
        builder.pop();

        // The spec must be built after the final pop, so that all sections are closed and every
        // value is bound to it.
        SPEC = builder.build();
    }
}
