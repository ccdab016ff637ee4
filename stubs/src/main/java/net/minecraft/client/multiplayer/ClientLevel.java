// Stand-in for Minecraft 1.21.1's ClientLevel: the client's copies of the entities, its sounds for the local player, and printed particles.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelBlocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;

public class ClientLevel extends Level {
    private final Minecraft minecraft;

    public ClientLevel(Minecraft minecraft, ResourceKey<Level> dimension, LevelBlocks blocks) {
        super(dimension, blocks, true);
        this.minecraft = minecraft;
    }

    public void addEntity(Entity entity) {
        entity.setLevel(this);
        entities.put(entity.getId(), entity);
    }

    public void removeEntity(int id, Entity.RemovalReason reason) {
        Entity entity = entities.remove(id);
        if (entity != null) {
            entity.setRemoved(reason);
            NeoForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
        }
    }

    public Iterable<Entity> entitiesForRendering() {
        return getAllEntities();
    }

    public void setDayTime(long time) {
        this.dayTime = time;
    }

    @Override
    public List<Player> players() {
        return entities.values().stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList();
    }

    /** Heard only when the local player makes it; others' sounds come from the server. */
    @Override
    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (player == minecraft.player) {
            minecraft.getSoundManager().play(new SimpleSoundInstance(sound, source, volume, pitch, random, x, y, z));
        }
    }

    @Override
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        // Prints the particle instead of spawning it, unlike Minecraft, which hands it to the
        // particle engine.
        System.out.printf("[particle] %s %s at %.2f %.2f %.2f%n", particle.getTypeId(), particle.describe(), x, y, z);
    }
}
