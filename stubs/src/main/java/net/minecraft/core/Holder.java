package net.minecraft.core;

/** Stand-in for Minecraft 1.21.1: a registered value; a holder is only itself. */
public final class Holder<T> {

    public boolean is(Holder<T> other) {
        return this == other;
    }
}
