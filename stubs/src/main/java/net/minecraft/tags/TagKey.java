// Stand-in for Minecraft 1.21.1's TagKey: a named tag; members are listed where the tag is declared.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

/**
 * Lacks Minecraft's registry component.
 */
public record TagKey<T>(ResourceLocation location) {
}
