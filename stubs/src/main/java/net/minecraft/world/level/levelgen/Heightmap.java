// Stand-in for Minecraft 1.21.1's Heightmap: which blocks count as the top of a column.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE(s -> !s.isAir()),
        MOTION_BLOCKING(s -> s.blocksMotion() || s.is(Blocks.WATER)),
        /**
         * This uses the same test as MOTION_BLOCKING here, while Minecraft's version also skips
         * leaves.
         */
        MOTION_BLOCKING_NO_LEAVES(s -> s.blocksMotion() || s.is(Blocks.WATER));

        private final Predicate<BlockState> opaque;

        Types(Predicate<BlockState> opaque) {
            this.opaque = opaque;
        }

        public Predicate<BlockState> isOpaque() {
            return opaque;
        }
    }
}
