// Stand-in for Minecraft 1.21.1's Item: an item type, such as an empty hand's air.
package net.minecraft.world.item;

public class Item {
}
