// Stand-in for Minecraft 1.21.1's EntityDataSerializer: names the value type of a synced entry.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
