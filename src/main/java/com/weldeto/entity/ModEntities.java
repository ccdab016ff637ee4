/*
 * Declares four monster entity types, each built on demand from its constructor and a hitbox width
 * and height.
 */
package com.weldeto.entity;

import com.weldeto.entity.polzun.PolzunEntity;
import com.weldeto.entity.tolyc.TolycEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Deferred registry of the mod's entity types under the "weldeto" namespace. The types
 * exist only after this register has been attached to the mod event bus.
 */
public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "weldeto");

    /**
     * sized takes width, then height: 3 wide and 12 tall.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<TolycEntity>> TOLYC =
            ENTITIES.register("tolyc",
                    () -> EntityType.Builder.of(TolycEntity::new, MobCategory.MONSTER)
                            .sized(3.0F, 12.0F)
                            .build(""));

    public static final DeferredHolder<EntityType<?>, EntityType<AgonyEntity>> AGONY =
            ENTITIES.register("agony",
                    () -> EntityType.Builder.of(AgonyEntity::new, MobCategory.MONSTER)
                            .sized(0.8F, 4.0F)
                            .build(""));

    /**
     * Same 0.8 by 4 hitbox as Agony; BlackmanEntity's look check aims at half this height.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<BlackmanEntity>> BLACKMAN =
            ENTITIES.register("blackman",
                    () -> EntityType.Builder.of(BlackmanEntity::new, MobCategory.MONSTER)
                            .sized(0.8F, 4.0F)
                            .build(""));

    public static final DeferredHolder<EntityType<?>, EntityType<PolzunEntity>> POLZUN =
            ENTITIES.register("polzun",
                    () -> EntityType.Builder.of(PolzunEntity::new, MobCategory.MONSTER)
                            .sized(3.0F, 3.0F)
                            .build(""));
}
