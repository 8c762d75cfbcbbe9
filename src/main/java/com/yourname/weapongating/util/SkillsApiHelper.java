/*
 * Looks up a player's skill level from an optional skills mod through reflection, returning 0
 * whenever the mod, its API or a lookup is unavailable. The first call to getSkillLevel runs
 * resolveApi once, which caches two manager objects and their getSkillLevel methods in static
 * fields: a server one taking a ServerPlayer and a skill id, and a client one taking only the id.
 * Later calls reuse these fields. The server and client sides resolve independently, so one can
 * work while the other stays null.
 */
package com.yourname.weapongating.util;

import com.yourname.weapongating.WeaponGatingMod;

import java.lang.reflect.Method;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.ModList;

/**
 * Accesses Tyz's Skills API using reflection.
 */
public final class SkillsApiHelper {

    private static final String MOD_ID = "tyzs_skills";
    /**
     * Stays null if resolution failed; getSkillLevel treats a null handle or method as level 0.
     */
    private static Object serverSkillManager = null;
    private static Method serverGetLevelMethod = null;

    private static Object clientDataManager = null;
    private static Method clientGetLevelMethod = null;

    /**
     * Guarded by the synchronized resolveApi, so resolution runs at most once even if several
     * threads call getSkillLevel at the same time.
     */
    private static boolean resolved = false;

    /**
     * The side is chosen from player.level().isClientSide: the server path needs a ServerPlayer,
     * while the client path ignores the player and asks the client manager by skill id.
     */
    public static int getSkillLevel(Player player, String skillId) {
        resolveApi();

        try {
            // Server-side logic (lookup takes the ServerPlayer)
            if (!player.level().isClientSide) {
                // The reflected server method takes a ServerPlayer, so a server-side Player of any
                // other type falls through and returns 0.
                if (serverSkillManager != null && serverGetLevelMethod != null && player instanceof ServerPlayer sp) {
                    Object obj = serverGetLevelMethod.invoke(serverSkillManager, sp, skillId);
                    // A null or non-Integer result is not used and falls through to 0.
                    if (obj instanceof Integer level) return level;
                }
                return 0;
            }

            // Client-side logic (lookup by skill id only)
            if (clientDataManager == null || clientGetLevelMethod == null) return 0;

            Object obj = clientGetLevelMethod.invoke(clientDataManager, skillId);
            if (!(obj instanceof Integer level)) return 0;

            return level;
        } catch (Exception e) {
            // Any reflection failure, including an exception thrown inside the API, is logged on
            // every call and reported as level 0.
            WeaponGatingMod.LOGGER.error("Failed to invoke Tyz's Skills API for skill '{}': {}", skillId, e.getMessage());
            return 0;
        }
    }

    private static synchronized void resolveApi() {
        if (resolved) return;
        // Set before any check, so later calls return immediately even if the mod is missing or
        // resolution throws, and nothing is retried.
        resolved = true;

        if (!ModList.get().isLoaded(MOD_ID)) {
            WeaponGatingMod.LOGGER.warn("Tyz's Skills mod ('{}') is not loaded.", MOD_ID);
            return;
        }

        try {
            Class<?> apiClass = Class.forName("com.tyzsskills.api.TyzsSkillsAPI");
            
            // Resolve Server API
            try {
                Method skillsMethod = apiClass.getMethod("skills");
                serverSkillManager = skillsMethod.invoke(null);
                if (serverSkillManager != null) {
                    // getMethod searches the public methods of the manager's runtime class and
                    // needs these exact parameter types.
                    serverGetLevelMethod = serverSkillManager.getClass().getMethod("getSkillLevel", ServerPlayer.class, String.class);
                    WeaponGatingMod.LOGGER.info("Successfully hooked into Tyz's Skills Server API.");
                }
            } catch (Exception e) {
                WeaponGatingMod.LOGGER.error("Failed to resolve Tyz's Skills Server API: {}", e.getMessage());
            }

            // Resolve Client API (safely)
            try {
                Method clientMethod = apiClass.getMethod("client");
                clientDataManager = clientMethod.invoke(null);
                if (clientDataManager != null) {
                    clientGetLevelMethod = clientDataManager.getClass().getMethod("getSkillLevel", String.class);
                    WeaponGatingMod.LOGGER.info("Successfully hooked into Tyz's Skills Client API.");
                }
            } catch (Exception e) {
                // Logged at debug only, because the client API may be absent while the server API
                // works.
                WeaponGatingMod.LOGGER.debug("Tyz's Skills Client API not available (normal on servers).");
            }

        } catch (ClassNotFoundException e) {
            WeaponGatingMod.LOGGER.error("Could not find Tyz's Skills API class 'com.tyzsskills.api.TyzsSkillsAPI'.");
        } catch (Exception e) {
            WeaponGatingMod.LOGGER.error("Unexpected error while resolving Tyz's Skills API: {}", e.getMessage());
        }
    }
}
