package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

/** Stand-in for Minecraft 1.21.1: the attributes the mod reads. */
public final class Attributes {

    public static final Holder<Attribute> ATTACK_DAMAGE = new Holder<>();
    public static final Holder<Attribute> ARMOR = new Holder<>();
}
