// Stand-in for Minecraft 1.21.1's SimpleSoundInstance: a sound played once, at a position or at the listener.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance extends AbstractSoundInstance {
    public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, RandomSource random, double x, double y, double z) {
        super(sound, source, random);
        this.volume = volume;
        this.pitch = pitch;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static SimpleSoundInstance forUI(SoundEvent sound, float pitch, float volume) {
        SimpleSoundInstance instance = new SimpleSoundInstance(sound, SoundSource.MASTER, volume, pitch, RandomSource.create(), 0, 0, 0);
        instance.relative = true;
        return instance;
    }
}
