// Stand-in for Minecraft 1.21.1's Registry: ids to values and back.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    ResourceKey<? extends Registry<T>> key();

    ResourceLocation getKey(T value);

    T get(ResourceLocation id);

    Set<ResourceLocation> keySet();

    <V extends T> V register(ResourceLocation id, V value);

    static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        return registry.register(id, value);
    }
}
