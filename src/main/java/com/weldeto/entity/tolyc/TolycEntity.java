/*
 * Defines a mob that waits for a player to look at it and then turns hostile through a timed state
 * machine on the server. aiStep moves from idle to staring for 80 ticks, then preparing for 60
 * ticks, then aggressive. The state is stored in synced entity data, so the client's animation
 * predicate can choose the idle, prepare or run clip. While aggressive, TolycAttackGoal chases by
 * setting velocity directly and hits a target within reach; losing the target returns the mob to
 * idle. An optional lifetime, counted down on the server and saved with the entity, removes it
 * when it runs out.
 */
package com.weldeto.entity.tolyc;

import com.weldeto.entity.ModEntities;
import com.weldeto.sound.ModSounds;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class TolycEntity extends Animal implements GeoEntity {
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    /**
     * -1 means no lifetime. Only positive values count down, so 0 or a negative value leaves the
     * mob in place indefinitely.
     */
    private int lifetimeTicks = -1;

    public static final int STATE_IDLE = 0;
    public static final int STATE_STARING = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_AGGRESSIVE = 3;

    /**
     * Synced to clients, so predicate sees the state the server sets. stateTimer and targetPlayer
     * are plain fields and are not synced.
     */
    private static final EntityDataAccessor<Integer> DATA_STATE = SynchedEntityData.defineId(TolycEntity.class, EntityDataSerializers.INT);
    private int stateTimer = 0;
    private Player targetPlayer = null;



    public TolycEntity(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        // The attack goal is the only goal registered here, and it moves the mob only while it is
        // aggressive.
        this.goalSelector.addGoal(1, new TolycAttackGoal(this));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Every new entity starts idle on both sides.
        builder.define(DATA_STATE, STATE_IDLE);
    }

    @Override
    public void aiStep() {
        super.aiStep();

        // Runs before the state logic, so an expired entity is removed without acting on that
        // tick. Example: setLifetimeTicks(3) counts 2, 1, 0 and discards the entity on the third
        // server tick.
        if (!level().isClientSide && this.lifetimeTicks > 0) {
            this.lifetimeTicks--;
            if (this.lifetimeTicks <= 0) {
                this.discard();
                return;
            }
        }

        if (!level().isClientSide) {
            int currentState = this.entityData.get(DATA_STATE);

            if (currentState == STATE_IDLE) {

                // Searches 30 blocks out from the bounding box on every side. The first player
                // found looking at the mob becomes the target, and the return ends the tick there.
                List<Player> players = this.level().getEntitiesOfClass(Player.class, this.getBoundingBox().inflate(30.0D));
                for (Player player : players) {
                    if (isPlayerLookingAtMe(player)) {

                        this.entityData.set(DATA_STATE, STATE_STARING);
                        this.stateTimer = 80;
                        this.targetPlayer = player;
                        return;
                    }
                }

            } else if (currentState == STATE_STARING) {

                // Turns toward the player by up to 10 degrees per tick. The timer reaches 0 after
                // 80 ticks, and the switch to preparing happens on the tick after that.
                if (this.stateTimer > 0) {
                    this.stateTimer--;
                    if (targetPlayer != null) {
                        this.getLookControl().setLookAt(targetPlayer, 10.0F, 10.0F);
                    }
                } else {

                    this.entityData.set(DATA_STATE, STATE_PREPARING);
                    // A volume of 8 makes the sound audible well beyond the usual distance.
                    this.playSound(ModSounds.CRACK.get(), 8.0F, 1.0F);
                    this.stateTimer = 60;
                }

            } else if (currentState == STATE_PREPARING) {

                // Pre-decrement: starting from 60, the 60th tick brings the timer to 0 and enters
                // the aggressive state.
                if (--this.stateTimer <= 0) {
                    this.entityData.set(DATA_STATE, STATE_AGGRESSIVE);
                    // A player who died during the wind-up is not set as target, so
                    // TolycAttackGoal never starts and the next tick returns to idle.
                    if (this.targetPlayer != null && this.targetPlayer.isAlive()) {
                        this.setTarget(this.targetPlayer);
                    }
                    System.out.println("PREPARE FINISHED");
                    this.playSound(ModSounds.AGONY_LOOP.get(), 8.0F, 1.0F);
                }

            } else if (currentState == STATE_AGGRESSIVE && (this.getTarget() == null || !this.getTarget().isAlive())) {

                // Without a living target the aggressive state goes back to idle, to pick a new one.
                this.entityData.set(DATA_STATE, STATE_IDLE);
                this.setTarget(null);
                this.targetPlayer = null;
            }
        }
    }

    private boolean isPlayerLookingAtMe(Player player) {
        // Both vectors are unit length, so their dot product is the cosine of the angle between
        // the gaze and the direction to the mob's eyes.
        Vec3 playerLook = player.getViewVector(1.0F).normalize();
        Vec3 playerToEntity = new Vec3(
                this.getX() - player.getX(),
                this.getEyeY() - player.getEyeY(),
                this.getZ() - player.getZ()
        ).normalize();

        double dot = playerLook.dot(playerToEntity);

        // A threshold of 0.55 accepts gazes up to about 57 degrees off the direct line, and the
        // line-of-sight check keeps walls from counting.
        return dot > 0.55D && player.hasLineOfSight(this);
    }

    @Override
    public boolean isFood(ItemStack itemStack) {
        // No item counts as food, so feeding cannot start breeding.
        return false;
    }

    /**
     * Sets health 160 and speed 0.3. The 999 attack damage is what doHurtTarget in the attack goal
     * deals.
     */
    public static AttributeSupplier setAttributes() {
        return Animal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 160.0D)
                .add(Attributes.ATTACK_DAMAGE, 999.0D)
                .add(Attributes.ATTACK_SPEED, 1.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3f)
                .build();
    }

    @Nullable
    @Override
    public AgeableMob getBreedOffspring(ServerLevel serverLevel, AgeableMob ageableMob) {
        // The offspring is a fresh TOLYC entity from the registry, which starts idle with no
        // lifetime.
        return ModEntities.TOLYC.get().create(serverLevel);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 makes clips switch at once when the synced state changes.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <E extends TolycEntity> PlayState predicate(AnimationState<E> event) {
        // Reads the synced value, so on the client this follows whatever the server last set.
        int state = this.entityData.get(DATA_STATE);

        if (state == STATE_PREPARING) {

            // Play-and-hold keeps the last frame of the wind-up until the state changes, while the
            // other two clips loop. The staring state falls into the idle branch.
            event.getController().setAnimation(RawAnimation.begin().thenPlayAndHold("animation.tolyc.prepare"));
        } else if (state == STATE_AGGRESSIVE) {

            event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.tolyc.run"));
        } else {

            event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.tolyc.idle"));
        }

        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Only a positive value starts the countdown in aiStep.
     */
    public void setLifetimeTicks(int ticks) {
        this.lifetimeTicks = ticks;
    }

    // The lifetime is saved with the entity, so a reloaded chunk or world still despawns it.
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("LifetimeTicks", this.lifetimeTicks);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A tag without this key reads as 0, which leaves the countdown off.
        this.lifetimeTicks = tag.getInt("LifetimeTicks");
    }


    /**
     * A chase-and-strike goal that runs only while the owner is aggressive and has a target. It
     * steers by writing velocity each tick rather than by pathfinding.
     */
    public static class TolycAttackGoal extends Goal {
        private final TolycEntity tolyc;

        public TolycAttackGoal(TolycEntity tolyc) {
            this.tolyc = tolyc;
            // Claiming MOVE and LOOK keeps other goals that need those controls from running
            // alongside this one.
            this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            int state = tolyc.entityData.get(DATA_STATE);
            // With no canContinueToUse override, this same check decides whether the goal keeps
            // running, so leaving the aggressive state stops it.
            return state == STATE_AGGRESSIVE && tolyc.getTarget() != null;
        }

        @Override
        public void start() {
            // Clears any current path, so navigation does not fight the velocity set in tick.
            tolyc.getNavigation().stop();
        }

        @Override
        public void tick() {
            LivingEntity target = tolyc.getTarget();
            if (target == null) return;

            tolyc.getLookControl().setLookAt(target, 360.0F, 360.0F);

            // Aims at half the target's eye height. The direction is normalised in 3D, so a target
            // far above or below shortens the horizontal push; a distant target at the same height
            // gets nearly the full 1.35 blocks per tick.
            Vec3 targetPos = target.position().add(0, target.getEyeHeight() * 0.5D, 0);
            Vec3 selfPos = tolyc.position();
            Vec3 dir = targetPos.subtract(selfPos).normalize();
            Vec3 currentVel = tolyc.getDeltaMovement();

            double speed = 1.35D;
            // Keeps the current vertical speed, so gravity and jumps still apply. hasImpulse marks
            // that the motion was changed.
            tolyc.setDeltaMovement(dir.x * speed, currentVel.y, dir.z * speed);
            tolyc.hasImpulse = true;

            if (tolyc.horizontalCollision) {
                // 0.42 matches a normal jump, lifting the mob over one-block steps when something
                // blocks it.
                tolyc.setDeltaMovement(tolyc.getDeltaMovement().x, 0.42D, tolyc.getDeltaMovement().z);
            }

            float dist = tolyc.distanceTo(target);
            // Tries to hit on every tick the target is within 2.8 blocks; this goal has no
            // cooldown of its own.
            if (dist < 2.8F) {
                tolyc.doHurtTarget(target);
            }

            // Once a second, a squared horizontal speed below 0.02 (about 0.14 blocks per tick),
            // as the last move left it, counts as stuck and triggers a stronger lunge.
            if (tolyc.tickCount % 20 == 0) {
                double currentHorizontalSpeed = (currentVel.x * currentVel.x) + (currentVel.z * currentVel.z);
                if (currentHorizontalSpeed < 0.02) {
                    // The lunge pushes 2 blocks per tick horizontally with a small upward kick,
                    // overriding the hop set above.
                    tolyc.setDeltaMovement(dir.x * 2.0D, 0.35D, dir.z * 2.0D);
                }
            }
        }
    }
}
