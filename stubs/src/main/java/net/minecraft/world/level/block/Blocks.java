// Stand-in for Minecraft 1.21.1's Blocks: the blocks of the flat world and of the input lines, each with its item (air's places nothing).
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class Blocks {
    public static final Block AIR = register("air", new Block(0.0F, false, true, Set.of()));
    public static final Block STONE = register("stone", new Block(1.5F, true, false, Set.of()));
    public static final Block DIRT = register("dirt", new Block(0.5F, true, false, Set.of()));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(0.6F, true, false, Set.of()));
    public static final Block BEDROCK = register("bedrock", new Block(-1.0F, true, false, Set.of()));
    public static final Block OAK_LOG = register("oak_log", new Block(2.0F, true, false, Set.of(BlockTags.LOGS)));
    public static final Block BIRCH_LOG = register("birch_log", new Block(2.0F, true, false, Set.of(BlockTags.LOGS)));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(2.0F, true, false, Set.of()));
    public static final Block OAK_DOOR = register("oak_door", new Block(3.0F, true, false, Set.of()));
    public static final Block IRON_DOOR = register("iron_door", new Block(5.0F, true, false, Set.of()));
    public static final Block CRAFTING_TABLE = register("crafting_table", new Block(2.5F, true, false, Set.of()));
    public static final Block OAK_SIGN = register("oak_sign", new SignBlock(BlockStateProperties.ROTATION_16));
    public static final Block OAK_WALL_SIGN = register("oak_wall_sign", new WallSignBlock());
    public static final Block WATER = register("water", new Block(100.0F, false, true, Set.of()));

    private static Block register(String name, Block block) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        // Each block's item is registered here along with the block, with a plain Item for air; in
        // Minecraft, Blocks registers blocks only, Items registers the block items, and air's item
        // is an AirItem.
        block.item = Registry.register(BuiltInRegistries.ITEM, id, name.equals("air") ? new Item() : new BlockItem(block));
        return Registry.register(BuiltInRegistries.BLOCK, id, block);
    }
}
