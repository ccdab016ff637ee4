/*
 * Plays, with probability 1/chance, one of six vanilla sounds at a lowered pitch, from the server
 * to nearby players.
 */
package com.weldeto.sound;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

public class RandSound {
    /**
     * One Random instance is shared by all calls, for both the roll and the choice of sound.
     */
    private static final Random RAND = new Random();

    /**
     * AMBIENT_CAVE is a holder, so .value() unwraps it, while the other entries are already
     * SoundEvent values.
     */
    private static final SoundEvent[] SCARY_SOUNDS = new SoundEvent[]{
            SoundEvents.AMBIENT_CAVE.value(),
            SoundEvents.ENDERMAN_SCREAM,
            SoundEvents.PHANTOM_BITE,
            SoundEvents.WITHER_AMBIENT,
            SoundEvents.WARDEN_HEARTBEAT,
            SoundEvents.ZOMBIE_VILLAGER_CONVERTED
    };

    /**
     * @param level ServerLevel (не клиент!)
     * @param pos   позиция воспроизведения звука
     * @param chance 1/chance вероятность проигрыша звука
     */
    public static void tryPlayRandomSoundServer(ServerLevel level, BlockPos pos, int chance) {
        // chance must be at least 1, because nextInt throws for zero or negative bounds. A chance
        // of 1 always plays, and 20 plays about one call in twenty.
        if (RAND.nextInt(chance) == 0) {
            SoundEvent randomSound = SCARY_SOUNDS[RAND.nextInt(SCARY_SOUNDS.length)];
            float pitch = 0.4f + RAND.nextFloat() * 0.4f; // от 0.4 до 0.8

            // A null player leaves no one out, so everyone in range hears it. The sound comes from
            // the block's centre, one block up.
            level.playSound(null,
                    pos.getX() + 0.5,
                    pos.getY() + 1.0,
                    pos.getZ() + 0.5,
                    randomSound,
                    SoundSource.AMBIENT,
                    1.0f,
                    pitch
            );

            System.out.println("[HorrorSound] Server played ambient sound: " + BuiltInRegistries.SOUND_EVENT.getKey(randomSound));
        }
    }
}
