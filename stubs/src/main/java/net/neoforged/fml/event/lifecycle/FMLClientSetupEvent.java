package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

/** Stand-in for NeoForge 21.1: posted on the mod event bus during setup on the physical client only. */
public class FMLClientSetupEvent extends Event {
}
