package com.tyzsskills.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

/**
 * Stand-in for the Tyz's Skills mod's API: each player's skill levels on the server, and the local
 * player's levels as synced to the client. An unknown skill is level 0.
 */
public final class TyzsSkillsAPI {

    private static final ServerSkills SERVER = new ServerSkills();
    private static final ClientSkills CLIENT = new ClientSkills();

    public static ServerSkills skills() {
        return SERVER;
    }

    public static ClientSkills client() {
        return CLIENT;
    }

    /** The server's levels by player UUID and skill id. */
    public static final class ServerSkills {

        private final Map<UUID, Map<String, Integer>> levels = new HashMap<>();

        public int getSkillLevel(ServerPlayer player, String skillId) {
            return levels.getOrDefault(player.getUUID(), Map.of()).getOrDefault(skillId, 0);
        }

        /** Sets a player's level, as the mod does when the player raises the skill. */
        public void setSkillLevel(ServerPlayer player, String skillId, int level) {
            levels.computeIfAbsent(player.getUUID(), uuid -> new HashMap<>()).put(skillId, level);
        }
    }

    /** The local player's levels by skill id. */
    public static final class ClientSkills {

        private final Map<String, Integer> levels = new HashMap<>();

        public int getSkillLevel(String skillId) {
            return levels.getOrDefault(skillId, 0);
        }

        /** Sets a level, as the mod does when it syncs the server's levels to the client. */
        public void setSkillLevel(String skillId, int level) {
            levels.put(skillId, level);
        }
    }
}
