// Stand-in for Minecraft 1.21.1's DataFixTypes: the data kinds; this host runs no data fixers.
package net.minecraft.util.datafix;

public enum DataFixTypes {
    LEVEL, SAVED_DATA_COMMAND_STORAGE
}
