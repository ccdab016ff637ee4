/*
 * Drives a hostile mob with zero movement speed that closes in on the nearest player within 50
 * blocks by teleporting up to 5 blocks every 40 ticks. It deals 999 damage once the player has
 * stayed within 2 blocks for 80 ticks. tick runs on both sides: on the client it starts a looping
 * sound once, and on the server it counts down an optional lifetime and then runs performAgonyAI,
 * which subclasses can override. The lifetime is kept in the entity's save data.
 */
package com.weldeto.entity;

import com.weldeto.client.ClientEntitySoundStarter;
import com.weldeto.sound.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class AgonyEntity extends Monster {

    /**
     * -1 means no lifetime: only positive values count down, so zero or a negative value never
     * removes the entity.
     */
    private int lifetimeTicks = -1;
    private boolean soundStarted = false;
    private int moveCooldownTicks = 0;
    private int closeRangeTicks = 0;
    private boolean isInStalkerMode = false;

    public AgonyEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public void setLifetimeTicks(int ticks) {
        this.lifetimeTicks = ticks;
    }

    // The lifetime is saved with the entity, so a reloaded chunk or world still removes it.
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("LifetimeTicks", this.lifetimeTicks);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // CompoundTag.getInt gives 0 for a missing key, and 0, like -1, leaves the countdown off.
        this.lifetimeTicks = tag.getInt("LifetimeTicks");
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(1, new FloatGoal(this));
        this.goalSelector.addGoal(2, new LookAtPlayerGoal(this, Player.class, 50.0F));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 40.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.0D)
                .add(Attributes.ATTACK_DAMAGE, 8.0D)
                .add(Attributes.FOLLOW_RANGE, 50.0D);
    }

    public SoundEvent getCustomLoopSound() {
        return ModSounds.AGONY_LOOP.get();
    }

    @Override
    protected SoundEvent getAmbientSound() {
        // Null turns off the vanilla ambient sound; the loop started in tick takes its place.
        return null;
    }

    @Override
    public void tick() {
        super.tick();

        // The flag belongs to this instance, so the loop starts once per client-side entity; a
        // silent entity is checked again each tick and gets its loop as soon as it stops being
        // silent.
        if (this.level().isClientSide() && !this.soundStarted && !this.isSilent()) {
            this.soundStarted = true;
            ClientEntitySoundStarter.startBillboardSound(this, this.getId(), getCustomLoopSound());
        }

        if (!this.level().isClientSide()) {
            if (this.lifetimeTicks > 0) {
                this.lifetimeTicks--;
                // With a lifetime of 3, the value goes 2, 1, 0 and the entity is removed on the
                // third tick; the return skips the AI for that tick.
                if (this.lifetimeTicks <= 0) {
                    this.remove(Entity.RemovalReason.KILLED);
                    return;
                }
            }

            this.performAgonyAI();
        }
    }

    protected void performAgonyAI() {
        Player targetPlayer = this.level().getNearestPlayer(this, 50.0D);

        if (targetPlayer != null) {
            double distance = this.distanceTo(targetPlayer);

            // Stalker mode has hysteresis: it starts at 2 blocks or less and ends only at 10 or
            // more. Between 2 and 10 while stalking, the counter neither grows nor resets. After
            // 80 close ticks the player is hit and the counter restarts, so the next hit needs
            // another 80.
            if (distance <= 2.0D) {
                this.isInStalkerMode = true;
                this.closeRangeTicks++;

                if (this.closeRangeTicks >= 80) {
                    targetPlayer.hurt(this.damageSources().mobAttack(this), 999.0F);
                    this.closeRangeTicks = 0;
                }
            } else if (this.isInStalkerMode) {
                if (distance >= 10.0D) {
                    this.isInStalkerMode = false;
                    this.closeRangeTicks = 0;
                }
            } else {
                this.closeRangeTicks = 0;
            }

            // The cooldown also runs down while stalking, but teleports happen only outside
            // stalker mode; while stalking it stays at 0.
            if (this.moveCooldownTicks > 0) {
                this.moveCooldownTicks--;
            } else {
                if (!this.isInStalkerMode) {
                    this.moveCooldownTicks = 40;

                    Vec3 currentPos = this.position();
                    Vec3 targetPos = targetPlayer.position();
                    Vec3 direction = targetPos.subtract(currentPos);

                    // The step is capped at 5: a player 12 blocks away is approached by 5 blocks,
                    // while one 3 blocks away is reached by the full 3, landing on the player's
                    // position.
                    double distToMove = Math.min(5.0D, direction.length());
                    Vec3 moveVector = direction.normalize().scale(distToMove);

                    Vec3 newPos = currentPos.add(moveVector);

                    BlockPos groundPos = BlockPos.containing(newPos.x, newPos.y, newPos.z);

                    // The computed height is kept only if the target block is air and the block
                    // under it is not; otherwise Y snaps to the player's Y, keeping the new X and
                    // Z.
                    if (this.level().getBlockState(groundPos).isAir() && !this.level().getBlockState(groundPos.below()).isAir()) {
                        this.teleportTo(newPos.x, newPos.y, newPos.z);
                    } else {
                        this.teleportTo(newPos.x, targetPlayer.getY(), newPos.z);
                    }
                }
            }
        } else {
            this.closeRangeTicks = 0;
            this.isInStalkerMode = false;
        }
    }
}
