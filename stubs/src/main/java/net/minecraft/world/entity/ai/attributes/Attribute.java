package net.minecraft.world.entity.ai.attributes;

/** Stand-in for Minecraft 1.21.1: an entity attribute. */
public class Attribute {
}
