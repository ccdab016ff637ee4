/*
 * Maps each entity id on the client to the sound instance playing for it. The sound starter fills
 * the map and the per-tick cleanup empties it.
 */
package com.weldeto.client;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class EntitySoundRegistry {
    /**
     * ConcurrentHashMap allows reads and writes from more than one thread without outside locking.
     */
    private static final ConcurrentHashMap<Integer, SoundInstance> MAP = new ConcurrentHashMap<>();

    public static void register(int entityId, SoundInstance inst) {
        MAP.put(entityId, inst);
    }

    /**
     * This only forgets the instance; the sound keeps playing.
     */
    public static void unregister(int entityId) {
        MAP.remove(entityId);
    }

    public static void stopAndUnregister(int entityId) {
        // Removing first means an id that is already gone does nothing, so this path stops each
        // instance at most once.
        SoundInstance s = MAP.remove(entityId);
        if (s != null && Minecraft.getInstance() != null && Minecraft.getInstance().getSoundManager() != null) {
            Minecraft.getInstance().getSoundManager().stop(s);
        }
    }

    public static Set<Integer> getIdsSnapshot() {
        return new HashSet<>(MAP.keySet());
    }
}
