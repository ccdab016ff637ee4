// Stand-in for Minecraft 1.21.1's BlockEntity: data attached to one block.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockPos pos;
    private final BlockState state;
    private boolean changed;

    public BlockEntity(BlockPos pos, BlockState state) {
        this.pos = pos;
        this.state = state;
    }

    public BlockPos getBlockPos() {
        return pos;
    }

    public BlockState getBlockState() {
        return state;
    }

    /**
     * Only sets a flag here; Minecraft's marks its level's chunk as unsaved.
     */
    public void setChanged() {
        changed = true;
    }

    public boolean isChanged() {
        return changed;
    }
}
