package net.neoforged.fml;

import java.nio.file.Path;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/** Stand-in for NeoForge 21.1: a loaded mod's container, given the game's config folder by whoever creates it. */
public class ModContainer {

    private final Path configDir;

    public ModContainer(Path configDir) {
        this.configDir = configDir;
    }

    /** Loads the config file in the config folder into the spec's values. */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) {
        spec.load(configDir.resolve(fileName));
    }
}
