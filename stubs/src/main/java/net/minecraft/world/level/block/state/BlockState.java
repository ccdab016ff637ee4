// Stand-in for Minecraft 1.21.1's BlockState: a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block block;
    private final Map<String, Comparable<?>> values;

    public BlockState(Block block, Map<String, Comparable<?>> values) {
        this.block = block;
        this.values = new TreeMap<>(values);
    }

    public Block getBlock() {
        return block;
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property.getName())) {
            throw new IllegalArgumentException("Cannot set property " + property.getName() + " as it does not exist in " + block);
        }
        if (!property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property.getName() + " to " + value + " on " + block);
        }
        Map<String, Comparable<?>> copy = new TreeMap<>(values);
        copy.put(property.getName(), value);
        return new BlockState(block, copy);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        return (T) values.get(property.getName());
    }

    public boolean isAir() {
        return block.isAir();
    }

    public boolean hasBlockEntity() {
        return block.newBlockEntity(BlockPos.ZERO, this) != null;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean is(TagKey<Block> tag) {
        return block.getTags().contains(tag);
    }

    public boolean isSolid() {
        return block.isSolid();
    }

    public boolean blocksMotion() {
        return block.isSolid();
    }

    public boolean canBeReplaced() {
        return block.isReplaceable();
    }

    public float getDestroySpeed(BlockGetter level, BlockPos pos) {
        return block.getDestroySpeed();
    }

    @Override
    public boolean equals(Object o) {
        // Compares by value because setValue builds a new object each time here; Minecraft's
        // states are prebuilt shared instances compared by identity.
        return o instanceof BlockState s && s.block == block && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return block.hashCode() * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        // Prints the bare id, e.g. minecraft:oak_wall_sign[facing=north]; Minecraft's prints the
        // block as Block{minecraft:oak_wall_sign} before the brackets.
        String id = String.valueOf(BuiltInRegistries.BLOCK.getKey(block));
        return values.isEmpty() ? id : id + values.entrySet().stream()
                .map(e -> e.getKey() + "=" + String.valueOf(e.getValue()).toLowerCase())
                .collect(Collectors.joining(",", "[", "]"));
    }
}
