/*
 * Starts an AgonySoundInstance on the client that is tied to a mob, and records it in
 * EntitySoundRegistry by entity id so that ClientSoundCleanup can stop it when the entity goes
 * away.
 */
package com.weldeto.client;

import com.weldeto.entity.client.AgonySoundInstance;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Mob;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ClientEntitySoundStarter {
    public static void startBillboardSound(Mob entity, int entityId, SoundEvent soundEvent) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.getSoundManager() == null || entity.isSilent()) return;

        AgonySoundInstance sound = new AgonySoundInstance(soundEvent, SoundSource.HOSTILE, 1f, 1f, entity, entityId);

        mc.getSoundManager().play(sound);
        // A second call with the same id replaces the stored instance without stopping the earlier
        // one.
        EntitySoundRegistry.register(entityId, sound);
    }
}
