package net.neoforged.fml.config;

/** Stand-in for NeoForge 21.1: a mod's config. */
public class ModConfig {

    public enum Type {
        COMMON
    }
}
