package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/** Stand-in for Minecraft 1.21.1: a source of damage and the entity that dealt it directly. */
public class DamageSource {

    private final Entity directEntity;

    public DamageSource(Entity directEntity) {
        this.directEntity = directEntity;
    }

    public Entity getDirectEntity() {
        return directEntity;
    }
}
