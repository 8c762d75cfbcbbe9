package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Stand-in for NeoForge 21.1: posted when an entity is about to take damage; cancelling drops the hit. */
public class LivingIncomingDamageEvent extends Event implements ICancellableEvent {

    private final DamageSource source;

    public LivingIncomingDamageEvent(DamageSource source) {
        this.source = source;
    }

    public DamageSource getSource() {
        return source;
    }
}
