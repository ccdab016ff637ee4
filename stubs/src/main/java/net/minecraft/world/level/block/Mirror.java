// Stand-in for Minecraft 1.21.1's Mirror: structure mirroring.
package net.minecraft.world.level.block;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK
}
