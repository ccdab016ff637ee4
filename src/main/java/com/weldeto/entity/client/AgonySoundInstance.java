/*
 * Copies the mob's position into the sound when it is built and again on each tick until the mob
 * is removed or dead. entityId is kept as the caller passed it and is only handed back by
 * getEntityId; it is never compared with the mob's own id.
 */
package com.weldeto.entity.client;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Mob;

/**
 * Looping sound that follows its entity every tick and stops itself once the entity is removed or
 * dead.
 */
public class AgonySoundInstance extends AbstractTickableSoundInstance {
    private final Mob entity;
    private final int entityId;

    public AgonySoundInstance(SoundEvent soundEvent, SoundSource source, float volume, float pitch, Mob entity, int entityId) {
        super(soundEvent, source, entity.getRandom());
        this.entity = entity;
        this.entityId = entityId;
        this.volume = volume;
        this.pitch = pitch;
        this.looping = true;
        this.delay = 0;
        // Set here so the sound starts at the mob before its first tick runs.
        this.x = entity.getX();
        this.y = entity.getY();
        this.z = entity.getZ();
    }

    public int getEntityId() {
        return entityId;
    }

    @Override
    public void tick() {
        // Checked before the position update, so a stopped sound keeps its last position.
        if (entity.isRemoved() || !entity.isAlive()) {
            stop();
            return;
        }
        this.x = entity.getX();
        this.y = entity.getY();
        this.z = entity.getZ();
    }
}
