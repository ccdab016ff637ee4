// Stand-in for Minecraft 1.21.1's WallSignBlock: a sign on a wall, facing one way.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class WallSignBlock extends SignBlock {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public WallSignBlock() {
        super(FACING);
    }
}
