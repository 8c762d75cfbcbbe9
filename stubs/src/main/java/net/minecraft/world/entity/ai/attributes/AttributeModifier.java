package net.minecraft.world.entity.ai.attributes;

/** Stand-in for Minecraft 1.21.1: an amount added to an attribute. */
public record AttributeModifier(double amount) {
}
