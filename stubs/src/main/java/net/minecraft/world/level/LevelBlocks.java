// Host-only part of the stand-in (no Minecraft counterpart): the flat world's blocks plus the changes made to them, shared by the server and client levels as chunk sync would.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class LevelBlocks {
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 319;
    private final Map<BlockPos, BlockState> changes = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<Long, Integer> columnTops = new HashMap<>();

    /** Bedrock at -64, stone to 59, dirt 60 to 62, grass at 63, air above. */
    private static BlockState generated(int y) {
        if (y == MIN_Y) return Blocks.BEDROCK.defaultBlockState();
        if (y < 60 && y > MIN_Y) return Blocks.STONE.defaultBlockState();
        if (y >= 60 && y <= 62) return Blocks.DIRT.defaultBlockState();
        if (y == 63) return Blocks.GRASS_BLOCK.defaultBlockState();
        return Blocks.AIR.defaultBlockState();
    }

    public BlockState get(BlockPos pos) {
        if (pos.getY() < MIN_Y || pos.getY() > MAX_Y) return Blocks.AIR.defaultBlockState();
        BlockState changed = changes.get(pos);
        return changed != null ? changed : generated(pos.getY());
    }

    public boolean set(BlockPos pos, BlockState state) {
        if (pos.getY() < MIN_Y || pos.getY() > MAX_Y) return false;
        pos = new BlockPos(pos.getX(), pos.getY(), pos.getZ());
        changes.put(pos, state);
        blockEntities.remove(pos);
        BlockEntity entity = state.getBlock().newBlockEntity(pos, state);
        if (entity != null) blockEntities.put(pos, entity);
        if (!state.isAir()) columnTops.merge(columnKey(pos.getX(), pos.getZ()), pos.getY(), Math::max);
        return true;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** One above the highest block of the column that the heightmap type counts. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        int top = Math.max(63, columnTops.getOrDefault(columnKey(x, z), MIN_Y));
        for (int y = top; y >= MIN_Y; y--) {
            if (type.isOpaque().test(get(new BlockPos(x, y, z)))) return y + 1;
        }
        return MIN_Y;
    }

    private static long columnKey(int x, int z) {
        return ((long) x << 32) ^ (z & 0xFFFFFFFFL);
    }
}
