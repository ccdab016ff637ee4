// Stand-in for Minecraft 1.21.1's NbtAccounter: the read quota; only the unlimited one is used, so nothing is counted.
package net.minecraft.nbt;

public class NbtAccounter {
    public static NbtAccounter unlimitedHeap() { return new NbtAccounter(); }
}
