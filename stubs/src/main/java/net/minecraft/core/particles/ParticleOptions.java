// Stand-in for Minecraft 1.21.1's ParticleOptions: a particle kind and its settings.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public interface ParticleOptions {
    ResourceLocation getTypeId();

    /** What the particle looks like beyond its kind, for the printed line. */
    String describe();
}
