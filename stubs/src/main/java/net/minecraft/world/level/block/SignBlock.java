// Stand-in for Minecraft 1.21.1's SignBlock: a standing sign, with a sign block entity.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Concrete here; Minecraft's SignBlock is abstract, with StandingSignBlock for standing signs.
 */
public class SignBlock extends Block {
    public SignBlock(Property<?> property) {
        super(1.0F, false, false, Set.of(), property);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SignBlockEntity(pos, state);
    }
}
