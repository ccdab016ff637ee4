// Stand-in for Minecraft 1.21.1's LivingEntity: health, attributes, effects, line of sight, and gravity-driven travel.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.FLOAT);
    private final AttributeSupplier attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    public float yBodyRot;
    public float yHeadRot;

    @SuppressWarnings("unchecked")
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type);
        setHealth(getMaxHealth());
    }

    /** What the entity keeps when its chunk is saved; the stand-in keeps no entities, so only a caller's tag holds it. */
    public void addAdditionalSaveData(CompoundTag tag) {
    }

    public void readAdditionalSaveData(CompoundTag tag) {
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_HEALTH_ID, 1.0F);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        // Only the base value from the supplier is returned; attribute modifiers, which Minecraft
        // adds on top, are not applied here.
        return attributes.getBaseValue(attribute);
    }

    public float getHealth() {
        return entityData.get(DATA_HEALTH_ID);
    }

    public void setHealth(float health) {
        entityData.set(DATA_HEALTH_ID, Math.max(0.0F, Math.min(health, getMaxHealth())));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public boolean isDeadOrDying() {
        return getHealth() <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && getHealth() > 0.0F;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide || isDeadOrDying()) return false;
        setHealth(getHealth() - amount);
        return true;
    }

    public boolean addEffect(MobEffectInstance effect) {
        // A new instance simply replaces any existing one of the same effect, where Minecraft
        // merges it with the stronger or longer one and may refuse it.
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return activeEffects.remove(effect) != null;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    public Map<Holder<MobEffect>, MobEffectInstance> getActiveEffectsMap() {
        return activeEffects;
    }

    @Override
    public float getYHeadRot() {
        return yHeadRot;
    }

    @Override
    public void setYHeadRot(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    public void setYBodyRot(float yBodyRot) {
        this.yBodyRot = yBodyRot;
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide) {
            activeEffects.values().removeIf(effect -> !effect.tick());
            // A dead non-player is removed on the same tick, where Minecraft first plays a death
            // animation of about 20 ticks.
            if (isDeadOrDying() && !(this instanceof net.minecraft.world.entity.player.Player)) {
                remove(RemovalReason.KILLED);
                return;
            }
        }
        aiStep();
    }

    /** On the server: the AI of a mob, then travel by the motion; the client copy only follows the server. */
    public void aiStep() {
        if (level().isClientSide) return;
        serverAiStep();
        travel(getDeltaMovement());
    }

    protected void serverAiStep() {
    }

    public void travel(Vec3 motion) {
        Vec3 m = isNoGravity() ? motion : motion.add(0, -0.08, 0);
        setDeltaMovement(m);
        move(m);
        Vec3 after = getDeltaMovement();
        double friction = onGround() ? 0.546 : 0.91;
        setDeltaMovement(after.x * friction, after.y * 0.98, after.z * friction);
    }

    /** True when no motion-blocking block stands on the straight line between the two eyes. */
    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level()) return false;
        Vec3 from = getEyePosition();
        Vec3 to = other.getEyePosition();
        double length = from.distanceTo(to);
        if (length > 128.0) return false;
        Vec3 dir = to.subtract(from).normalize();
        // Points are sampled every 0.05 blocks and any motion-blocking block counts as a full
        // cube, where Minecraft ray-casts block collision shapes.
        for (double d = 0.0; d < length; d += 0.05) {
            Vec3 p = from.add(dir.scale(d));
            if (level().getBlockState(BlockPos.containing(p.x, p.y, p.z)).blocksMotion()) return false;
        }
        return true;
    }
}
