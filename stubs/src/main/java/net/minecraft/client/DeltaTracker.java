// Stand-in for Minecraft 1.21.1's DeltaTracker: the partial tick of a frame; every frame here is drawn on a whole tick.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ONE = ignored -> 1.0F;

    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
