// Stand-in for Minecraft 1.21.1's DustParticleOptions: a coloured dust particle of a size.
package net.minecraft.core.particles;

import org.joml.Vector3f;

import net.minecraft.resources.ResourceLocation;

public class DustParticleOptions implements ParticleOptions {
    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = color;
        // The scale is kept as given. Minecraft clamps it to between 0.01 and 4.
        this.scale = scale;
    }

    public Vector3f getColor() {
        return color;
    }

    public float getScale() {
        return scale;
    }

    @Override
    public ResourceLocation getTypeId() {
        return ResourceLocation.withDefaultNamespace("dust");
    }

    @Override
    public String describe() {
        return String.format("colour %.2f %.2f %.2f scale %.1f", color.x, color.y, color.z, scale);
    }
}
