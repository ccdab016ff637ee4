// Stand-in for Minecraft 1.21.1's Packet: a message handled by the other side's listener.
package net.minecraft.network.protocol;

public interface Packet<T> {
    void handle(T handler);
}
