package net.neoforged.api.distmarker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for NeoForge 21.1: marks a class that exists on one physical side only. */
@Retention(RetentionPolicy.RUNTIME)
public @interface OnlyIn {
    Dist value();
}
