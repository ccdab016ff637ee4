// Stand-in for Minecraft 1.21.1's Block: hardness, solidity, tags and the default state.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    public static final int UPDATE_NEIGHBORS = 1;
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_ALL = 3;

    private final float destroySpeed;
    private final boolean solid;
    private final boolean replaceable;
    private final Set<TagKey<Block>> tags;
    private final BlockState defaultState;
    Item item;

    public Block(float destroySpeed, boolean solid, boolean replaceable, Set<TagKey<Block>> tags, Property<?>... properties) {
        this.destroySpeed = destroySpeed;
        this.solid = solid;
        this.replaceable = replaceable;
        this.tags = tags;
        Map<String, Comparable<?>> defaults = new LinkedHashMap<>();
        for (Property<?> p : properties) defaults.put(p.getName(), p.getPossibleValues().get(0));
        this.defaultState = new BlockState(this, defaults);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public Item asItem() {
        return item;
    }

    public boolean isAir() {
        return this == Blocks.AIR;
    }

    public boolean isSolid() {
        return solid;
    }

    public boolean isReplaceable() {
        return replaceable;
    }

    public float getDestroySpeed() {
        return destroySpeed;
    }

    public Set<TagKey<Block>> getTags() {
        return tags;
    }

    /**
     * Always null in this stub, and overridden per subclass; in Minecraft, newBlockEntity belongs
     * to the EntityBlock interface, which only blocks with block entities implement.
     */
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return null;
    }
}
