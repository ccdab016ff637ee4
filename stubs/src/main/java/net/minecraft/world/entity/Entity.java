// Stand-in for Minecraft 1.21.1's Entity: position, rotation, motion with block collisions, synced data and removal.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private RemovalReason removalReason;
    private boolean silent;
    private boolean onGround;
    public boolean noPhysics;
    public boolean hasImpulse;
    public boolean horizontalCollision;
    public int tickCount;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    public Component getName() {
        // No custom name is checked, while Minecraft returns a custom name, when one is set,
        // before the type's name.
        return type.getDescription();
    }

    public MinecraftServer getServer() {
        return level.getServer();
    }

    public RandomSource getRandom() {
        return random;
    }

    public void tick() {
        tickCount++;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setPos(Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public float getYHeadRot() {
        return 0.0F;
    }

    public void setYHeadRot(float yHeadRot) {
    }

    public Vec3 getViewVector(float partialTick) {
        // The partial tick is ignored, while Minecraft interpolates between last tick's rotation
        // and the current one.
        return calculateViewVector(xRot, yRot);
    }

    public Vec3 getLookAngle() {
        return calculateViewVector(xRot, yRot);
    }

    /** Yaw 0 looks to +z (south), yaw 90 to -x (west); pitch 90 looks straight down. */
    protected static Vec3 calculateViewVector(float xRot, float yRot) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void lookAt(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor.apply(this);
        double dx = target.x - from.x;
        double dy = target.y - from.y;
        double dz = target.z - from.z;
        setXRot((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
        // Yaw is not wrapped to -180..180 as in Minecraft, so a target just north of due west,
        // where atan2 is near -180, gives about -270.
        setYRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        setYHeadRot(getYRot());
    }

    public float getBbWidth() {
        return type.getWidth();
    }

    public float getBbHeight() {
        return type.getHeight();
    }

    public float getEyeHeight() {
        return getBbHeight() * 0.85F;
    }

    public double getEyeY() {
        return y + getEyeHeight();
    }

    public Vec3 getEyePosition() {
        return new Vec3(x, getEyeY(), z);
    }

    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    public double distanceToSqr(Entity other) {
        return position().distanceToSqr(other.position());
    }

    public double distanceToSqr(double x, double y, double z) {
        return position().distanceToSqr(new Vec3(x, y, z));
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(double dx, double dy, double dz) {
        setDeltaMovement(new Vec3(dx, dy, dz));
    }

    public boolean isNoGravity() {
        // Always false here, while Minecraft reads a synced flag that setNoGravity changes.
        return false;
    }

    public boolean onGround() {
        return onGround;
    }

    /** Moves by the given motion; without noPhysics each axis stops at the first solid block, in steps of at most 0.1. */
    public void move(Vec3 motion) {
        if (noPhysics) {
            setPos(x + motion.x, y + motion.y, z + motion.z);
            horizontalCollision = false;
            return;
        }
        // Unlike Minecraft there is no step-up onto low blocks, and a blocked sideways axis stops
        // up to one step short of the block instead of touching it.
        boolean blockedX = false, blockedY = false, blockedZ = false;
        int steps = (int) Math.ceil(Math.max(Math.abs(motion.x), Math.max(Math.abs(motion.y), Math.abs(motion.z))) / 0.1);
        for (int i = 0; i < steps; i++) {
            if (!blockedY) {
                double step = motion.y / steps;
                if (level.collides(getBoundingBox().move(0, step, 0))) {
                    blockedY = true;
                    double snapped = step < 0 ? Math.ceil(y + step) : y;
                    if (snapped <= y && !level.collides(getBoundingBox().move(0, snapped - y, 0))) y = snapped;
                } else {
                    y += step;
                }
            }
            if (!blockedX) {
                double step = motion.x / steps;
                if (level.collides(getBoundingBox().move(step, 0, 0))) blockedX = true;
                else x += step;
            }
            if (!blockedZ) {
                double step = motion.z / steps;
                if (level.collides(getBoundingBox().move(0, 0, step))) blockedZ = true;
                else z += step;
            }
        }
        horizontalCollision = blockedX || blockedZ;
        onGround = blockedY && motion.y < 0;
        if (blockedY) deltaMovement = new Vec3(deltaMovement.x, 0, deltaMovement.z);
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        if (!silent) level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch);
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public void remove(RemovalReason reason) {
        setRemoved(reason);
    }

    public void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public void setRemoved(RemovalReason reason) {
        // Only the first reason is kept and nothing else happens, while Minecraft also tells the
        // level's entity callback, which drops the entity from the level.
        if (removalReason == null) removalReason = reason;
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }
}
