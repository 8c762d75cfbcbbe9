package net.minecraft.core.component;

/** Stand-in for Minecraft 1.21.1: the type of a data component a stack may carry. */
public final class DataComponentType<T> {
}
