// Stand-in for Minecraft 1.21.1's Level: blocks, entities, day time, sounds and particles of one dimension.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final ResourceKey<Level> dimension;
    protected final LevelBlocks blocks;
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final DamageSources damageSources = new DamageSources();
    protected long dayTime;

    protected Level(ResourceKey<Level> dimension, LevelBlocks blocks, boolean isClientSide) {
        this.dimension = dimension;
        this.blocks = blocks;
        this.isClientSide = isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public RandomSource getRandom() {
        return random;
    }

    public MinecraftServer getServer() {
        return null;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public long getDayTime() {
        return dayTime;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.get(pos);
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blocks.getBlockEntity(pos);
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored: this stub stores the state with no neighbour updates or client
        // notification, which Minecraft drives by those flags.
        return blocks.set(pos, state);
    }

    /** The client reads the same block map, so there is nothing left to send. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    public int getHeight(Heightmap.Types type, int x, int z) {
        return blocks.getHeight(type, x, z);
    }

    public boolean canSeeSky(BlockPos pos) {
        return pos.getY() >= getHeight(Heightmap.Types.MOTION_BLOCKING, pos.getX(), pos.getZ());
    }

    /** True when the box overlaps a block that stops motion. */
    public boolean collides(AABB box) {
        for (int x = (int) Math.floor(box.minX); x <= (int) Math.floor(box.maxX - 1.0E-7); x++)
            for (int y = (int) Math.floor(box.minY); y <= (int) Math.floor(box.maxY - 1.0E-7); y++)
                for (int z = (int) Math.floor(box.minZ); z <= (int) Math.floor(box.maxZ - 1.0E-7); z++)
                    if (getBlockState(new BlockPos(x, y, z)).blocksMotion()) return true;
        return false;
    }

    public Entity getEntity(int id) {
        return entities.get(id);
    }

    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities.values());
    }

    public abstract List<? extends Player> players();

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities.values()) {
            if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box)) found.add(type.cast(e));
        }
        return found;
    }

    public Player getNearestPlayer(Entity entity, double maxDistance) {
        return players().stream()
                .filter(p -> maxDistance < 0 || p.distanceToSqr(entity) < maxDistance * maxDistance)
                .min(Comparator.comparingDouble(p -> p.distanceToSqr(entity))).orElse(null);
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public abstract void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch);

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }
}
