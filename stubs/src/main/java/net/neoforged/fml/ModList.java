package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for NeoForge 21.1: the loaded mods, one for each modId declared in a META-INF/neoforge.mods.toml on the class path. */
public final class ModList {

    private static final ModList INSTANCE = new ModList();

    private final Set<String> modIds = new HashSet<>();

    private ModList() {
        try {
            for (URL file : Collections.list(ModList.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                List<Config> mods = TomlFormat.instance().createParser().parse(file).get("mods");
                mods.forEach(mod -> modIds.add(mod.get("modId")));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static ModList get() {
        return INSTANCE;
    }

    /**
     * Only ids listed in a class-path neoforge.mods.toml count here, so minecraft and neoforge,
     * loaded in NeoForge, give false unless listed.
     */
    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }
}
