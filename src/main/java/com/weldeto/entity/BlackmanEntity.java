/*
 * Runs a flying variant of AgonyEntity that passes through blocks and replaces the parent AI with
 * its own chase. Each server tick it faces the nearest living player within 250 blocks and moves
 * 0.15 blocks toward a point half a block below the player's eyes. If that player watches it from
 * under 45 blocks for 40 ticks in a row, it jumps 0.6 blocks in front of their face, follows them
 * for 15 ticks and then raises a crash report; coming within 0.8 blocks unwatched does the same.
 * The lifetime countdown and the client loop sound still come from the parent tick.
 */
package com.weldeto.entity;

import com.weldeto.sound.ModSounds;

import net.minecraft.CrashReport;
import net.minecraft.ReportedException;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class BlackmanEntity extends AgonyEntity {

    /**
     * lookTicksDetected counts ticks of gaze and is reset when the player looks away; hasJumped is
     * never cleared once set.
     */
    private int lookTicksDetected = 0;
    private boolean isPreparingJump = false;
    private boolean hasJumped = false;
    private int attackDelayAfterJump = -1;

    public BlackmanEntity(EntityType<? extends AgonyEntity> type, Level level) {
        super(type, level);
        this.noPhysics = true;
    }

    @Override
    public boolean isNoGravity() {
        return true;
    }

    @Override
    public SoundEvent getCustomLoopSound() {
        return ModSounds.BLACKMAN_LOOP.get();
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return null;
    }

    @Override
    public void tick() {
        // noPhysics is set again before every super.tick so movement keeps passing through blocks
        // even if anything reset it.
        this.noPhysics = true;

        super.tick();

        if (!this.level().isClientSide()) {
            Player targetPlayer = this.level().getNearestPlayer(this, 250.0D);

            if (targetPlayer != null && targetPlayer.isAlive()) {

                // For these 15 ticks the entity is pinned 0.6 blocks along the player's horizontal
                // look direction, half a block below eye level; the counter goes 14 down to 0 and
                // the crash happens on the fifteenth tick.
                if (hasJumped && attackDelayAfterJump > 0) {
                    attackDelayAfterJump--;
                    Vec3 lookVec = targetPlayer.getLookAngle();
                    this.setPos(targetPlayer.getX() + lookVec.x * 0.6D, targetPlayer.getEyeY() - 0.5D, targetPlayer.getZ() + lookVec.z * 0.6D);
                    this.lookAt(EntityAnchorArgument.Anchor.EYES, targetPlayer.getEyePosition());

                    if (attackDelayAfterJump == 0) {
                        triggerFatalCrash("Blackman caught the player via visual contact.");
                        this.discard();
                    }
                    return;
                }

                double targetX = targetPlayer.getX();
                double targetY = targetPlayer.getEyeY() - 0.5D;
                double targetZ = targetPlayer.getZ();

                double dx = targetX - this.getX();
                double dy = targetY - this.getY();
                double dz = targetZ - this.getZ();
                double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);

                this.lookAt(EntityAnchorArgument.Anchor.EYES, targetPlayer.getEyePosition());

                if (distance < 45.0D && isPlayerLookingAtMe(targetPlayer)) {
                    if (!isPreparingJump) {
                        isPreparingJump = true;
                        System.out.println("[Blackman] Player established visual contact at distance " + (int)distance + "m. Initiating 2-second delay...");
                    }

                    lookTicksDetected++;
                    // A random velocity of up to ±0.075 per axis makes it jitter while watched;
                    // the steady approach below is skipped in this state.
                    this.setDeltaMovement((this.random.nextDouble() - 0.5D) * 0.15D, (this.random.nextDouble() - 0.5D) * 0.15D, (this.random.nextDouble() - 0.5D) * 0.15D);

                } else {
                    if (isPreparingJump) {
                        isPreparingJump = false;
                        lookTicksDetected = 0;
                        this.setDeltaMovement(0, 0, 0);
                        System.out.println("[Blackman] Player looked away. Jump cancelled.");
                    }
                }

                // 40 ticks is two seconds at 20 ticks per second, the delay the log line
                // announces.
                if (lookTicksDetected >= 40 && !hasJumped) {
                    hasJumped = true;
                    isPreparingJump = false;
                    System.out.println("[Blackman] JUMP!");

                    Vec3 lookVec = targetPlayer.getLookAngle();
                    double screamX = targetPlayer.getX() + lookVec.x * 0.6D;
                    double screamY = targetPlayer.getEyeY() - 0.5D;
                    double screamZ = targetPlayer.getZ() + lookVec.z * 0.6D;

                    this.setPos(screamX, screamY, screamZ);
                    attackDelayAfterJump = 15;
                    return;
                }

                if (!isPreparingJump && !hasJumped) {
                    // Each unwatched tick covers 0.15 blocks, so from 10 blocks away it takes
                    // about 62 ticks to get within 0.8.
                    if (distance > 0.8D) {
                        double speed = 0.15D;
                        double nextX = this.getX() + (dx / distance) * speed;
                        double nextY = this.getY() + (dy / distance) * speed;
                        double nextZ = this.getZ() + (dz / distance) * speed;

                        this.setPos(nextX, nextY, nextZ);
                    } else {
                        triggerFatalCrash("Blackman reached the player in the dark.");
                        this.discard();
                    }
                }
            }
        }
    }

    /**
     * The dot product of the unit look vector and the unit vector from the eyes to the entity's
     * mid-height exceeds 0.975 only when the angle is under about 12.8 degrees.
     */
    private boolean isPlayerLookingAtMe(Player player) {
        Vec3 playerLookVec = player.getLookAngle().normalize();
        Vec3 entityPos = new Vec3(this.getX(), this.getY() + this.getBbHeight() / 2.0D, this.getZ());
        Vec3 playerEyePos = player.getEyePosition();

        Vec3 toEntityVec = entityPos.subtract(playerEyePos).normalize();
        double dotProduct = playerLookVec.dot(toEntityVec);

        return dotProduct > 0.975D;
    }

    /**
     * Empty so that the parent's teleporting and close-range damage are off, while the parent's
     * lifetime handling in tick stays.
     */
    @Override
    protected void performAgonyAI() {
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AgonyEntity.createAttributes();
    }

    /**
     * The entity is marked removed first. On a server the throw is queued as a server task, so the
     * crash report is raised from that task and not inside this entity's tick. Without a server it
     * is thrown at once, so the discard after the call is never reached.
     */
    private void triggerFatalCrash(String reason) {
        this.setRemoved(Entity.RemovalReason.DISCARDED);
        MinecraftServer server = this.level().getServer();

        if (server != null) {
            server.execute(() -> {
                CrashReport crashReport = CrashReport.forThrowable(new RuntimeException("YOU SHOULDN'T HAVE LOOKED AT HIM"), reason);
                crashReport.addCategory("Agony Mod Event");
                throw new ReportedException(crashReport);
            });
        } else {
            CrashReport crashReport = CrashReport.forThrowable(new RuntimeException("YOU SHOULDN'T HAVE LOOKED AT HIM"), reason);
            throw new ReportedException(crashReport);
        }
    }
}
