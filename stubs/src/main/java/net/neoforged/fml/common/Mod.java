package net.neoforged.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for NeoForge 21.1: marks a mod's main class with its mod id. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String value();
}
