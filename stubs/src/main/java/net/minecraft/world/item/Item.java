// Stand-in for Minecraft 1.21.1's Item: an item, optionally placing a block.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class Item {
    private final Block block;

    public Item(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }
}
