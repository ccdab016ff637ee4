// Stand-in for Minecraft 1.21.1's SoundInstance: a sound being played, where and how loud.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public interface SoundInstance {
    ResourceLocation getLocation();

    SoundSource getSource();

    boolean isLooping();

    boolean isRelative();

    float getVolume();

    float getPitch();

    double getX();

    double getY();

    double getZ();
}
