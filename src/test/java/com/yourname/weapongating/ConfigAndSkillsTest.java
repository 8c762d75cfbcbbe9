/*
 * Checks two things. First, the config file in the mod's config folder decides what is gated and
 * which levels are required: a user's file is read, and a missing one is written with the
 * defaults. Second, a skill level comes from the server store for a ServerPlayer and from the
 * client store for a client-side player. Each config test builds the mod on its own temporary
 * folder.
 */
package com.yourname.weapongating;

import static com.yourname.weapongating.TestItems.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tyzsskills.api.TyzsSkillsAPI;
import com.yourname.weapongating.config.WeaponGatingConfig;
import com.yourname.weapongating.util.SkillsApiHelper;
import com.yourname.weapongating.util.WeaponGatingHelper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Phaser;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The config file that the mod registers, and the skill levels it reads from Tyz's Skills. */
class ConfigAndSkillsTest {

    /**
     * Builds the mod without posting client setup, which none of these checks need.
     */
    private static void startMod(Path configDir) {
        new WeaponGatingMod(BusBuilder.builder().build(), new ModContainer(configDir));
    }

    @Test
    void usersConfigChangesTheGating(@TempDir Path configDir) throws IOException {
        // Sets only some keys, so the others, such as the skill ids, must come from the defaults;
        // magic 2 is in range and is taken.
        Files.writeString(configDir.resolve("weapongating-common.toml"), """
                [requirements]
                gate_vanilla_items = false
                magic_mastery_required_level = 2
                artifact_mastery_required_level = 99
                [mods]
                weapon_mods = ["mymod"]
                """);
        startMod(configDir);

        // With the vanilla toggle off, a minecraft sword is not gated. mymod is gated even for a
        // plain Item because it is listed. cataclysm, gated under the defaults, no longer is, so
        // the file's list replaces the default weapon mods rather than adding to them.
        assertFalse(WeaponGatingHelper.shouldGate(stack("minecraft", new SwordItem())));
        assertTrue(WeaponGatingHelper.shouldGate(stack("mymod", new Item())));
        assertFalse(WeaponGatingHelper.shouldGate(stack("cataclysm", new Item())));
        assertEquals(2, WeaponGatingConfig.MAGIC_MASTERY_REQUIRED_LEVEL.get());
        // Out of range, and missing: both keep the default.
        assertEquals(5, WeaponGatingConfig.ARTIFACT_MASTERY_REQUIRED_LEVEL.get());
        assertEquals("weapon_mastery", WeaponGatingConfig.WEAPON_SKILL_ID.get());
    }

    @Test
    void missingConfigIsWrittenWithTheDefaults(@TempDir Path configDir) throws IOException {
        startMod(configDir);

        // The file is written under the same name the first test's file is read from, and the
        // defaults it holds gate vanilla items again.
        String file = Files.readString(configDir.resolve("weapongating-common.toml"));
        assertTrue(file.contains("gate_vanilla_items = true"), file);
        assertTrue(file.contains("magic_mods = [\"irons_spellbooks\", \"ars_nouveau\"]"), file);
        assertTrue(WeaponGatingHelper.shouldGate(stack("minecraft", new SwordItem())));
    }

    @Test
    void skillLevelIsReadOnTheServerOrTheClient() {
        ServerPlayer player = new ServerPlayer(new Level(false));
        TyzsSkillsAPI.skills().setSkillLevel(player, "weapon_mastery", 7);
        TyzsSkillsAPI.client().setSkillLevel("weapon_mastery", 3);

        // First use in single-player: the client and the integrated server look up at once.
        Phaser firstUse = new Phaser(2);
        CompletableFuture<Integer> onClient = CompletableFuture.supplyAsync(() -> {
            // Both parties must arrive before either lookup runs, so the client lookup and the
            // server lookup start at the same moment. For the one skill id, the server store
            // answers 7 and the client store answers 3.
            firstUse.arriveAndAwaitAdvance();
            return SkillsApiHelper.getSkillLevel(new Player(new Level(true)), "weapon_mastery");
        });
        firstUse.arriveAndAwaitAdvance();
        assertEquals(7, SkillsApiHelper.getSkillLevel(player, "weapon_mastery"));
        assertEquals(3, onClient.join());
        // A server-side player that is not a ServerPlayer cannot be looked up.
        assertEquals(0, SkillsApiHelper.getSkillLevel(new Player(new Level(false)), "weapon_mastery"));
    }
}
