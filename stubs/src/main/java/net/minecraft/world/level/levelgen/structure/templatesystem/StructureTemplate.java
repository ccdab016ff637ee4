// Stand-in for Minecraft 1.21.1's StructureTemplate: a size, a palette and blocks read from a structure .nbt; placed unrotated.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplate {
    private Vec3i size = new Vec3i(0, 0, 0);
    private final List<BlockPos> positions = new ArrayList<>();
    private final List<BlockState> states = new ArrayList<>();

    public void load(CompoundTag tag) {
        ListTag sizeTag = tag.getList("size", Tag.TAG_INT);
        size = new Vec3i(sizeTag.getInt(0), sizeTag.getInt(1), sizeTag.getInt(2));
        List<BlockState> palette = new ArrayList<>();
        ListTag paletteTag = tag.getList("palette", Tag.TAG_COMPOUND);
        for (int i = 0; i < paletteTag.size(); i++) {
            Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(paletteTag.getCompound(i).getString("Name")));
            if (block == null) throw new IllegalArgumentException("Unknown block " + paletteTag.getCompound(i).getString("Name"));
            // Only the default state is kept: unlike Minecraft, this stub ignores each palette
            // entry's Properties, and the blocks' nbt is never read.
            palette.add(block.defaultBlockState());
        }
        ListTag blocks = tag.getList("blocks", Tag.TAG_COMPOUND);
        for (int i = 0; i < blocks.size(); i++) {
            CompoundTag b = blocks.getCompound(i);
            ListTag pos = b.getList("pos", Tag.TAG_INT);
            positions.add(new BlockPos(pos.getInt(0), pos.getInt(1), pos.getInt(2)));
            states.add(palette.get(b.getInt("state")));
        }
    }

    public Vec3i getSize() {
        return size;
    }

    /**
     * Pivot, settings and random are ignored, so mirror and rotation never apply.
     */
    public boolean placeInWorld(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
        for (int i = 0; i < positions.size(); i++) {
            BlockPos p = positions.get(i);
            level.getLevel().setBlock(pos.offset(p.getX(), p.getY(), p.getZ()), states.get(i), flags);
        }
        return !positions.isEmpty();
    }
}
