package net.neoforged.api.distmarker;

/** Stand-in for NeoForge 21.1: the physical sides. */
public enum Dist {
    CLIENT
}
