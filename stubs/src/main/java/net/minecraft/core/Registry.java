package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft 1.21.1: a registry of values by id. */
public final class Registry<T> {

    private final Map<T, ResourceLocation> keys = new HashMap<>();

    public static <T, V extends T> V register(Registry<T> registry, ResourceLocation id, V value) {
        // Unlike the game's registry, which rejects a duplicate id, this stub lets many items
        // share one id.
        registry.keys.put(value, id);
        return value;
    }

    public ResourceLocation getKey(T value) {
        return keys.get(value);
    }
}
