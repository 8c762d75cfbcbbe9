package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

/** Stand-in for Minecraft 1.21.1: an entity in a level, with its own UUID. */
public class Entity {

    public int tickCount;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }
}
