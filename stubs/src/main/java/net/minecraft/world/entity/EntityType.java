// Stand-in for Minecraft 1.21.1's EntityType: a factory and a box size under a registry id.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Entity> PLAYER = new EntityType<>((type, level) -> null, MobCategory.MISC, 0.6F, 1.8F);

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
    }

    public T create(Level level) {
        return factory.create(this, level);
    }

    /**
     * Unlike Minecraft, the spawn type is ignored and no spawn finalizing runs; the entity is only
     * created, placed at the block centre with a random yaw, and added.
     */
    public T spawn(ServerLevel level, BlockPos pos, MobSpawnType spawnType) {
        T entity = create(level);
        if (entity == null) return null;
        entity.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, level.random.nextFloat() * 360.0F, 0.0F);
        level.addFreshEntity(entity);
        return entity;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public ResourceLocation getId() {
        return this == PLAYER ? ResourceLocation.withDefaultNamespace("player") : BuiltInRegistries.ENTITY_TYPE.getKey(this);
    }

    public Component getDescription() {
        // This stub gives a literal of the id path, where Minecraft gives a translatable
        // description name.
        return Component.literal(getId().getPath());
    }

    @Override
    public String toString() {
        return String.valueOf(getId());
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType<T> build(String id) {
            return new EntityType<>(factory, category, width, height);
        }
    }
}
