// Stand-in for Minecraft 1.21.1's BuiltInRegistries: the registries this host and the mod use.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class BuiltInRegistries {
    /**
     * Unknown ids give null here. Minecraft's block, item and entity type registries return air,
     * air and pig instead.
     */
    public static final Registry<Block> BLOCK = create("block");
    public static final Registry<Item> ITEM = create("item");
    public static final Registry<EntityType<?>> ENTITY_TYPE = create("entity_type");
    public static final Registry<SoundEvent> SOUND_EVENT = create("sound_event");
    public static final List<Registry<?>> REGISTRIES = List.of(BLOCK, ITEM, ENTITY_TYPE, SOUND_EVENT);

    private static <T> Registry<T> create(String name) {
        return new MappedRegistry<>(ResourceKey.<T>createRegistryKey(ResourceLocation.withDefaultNamespace(name)));
    }
}
