// Stand-in for Minecraft 1.21.1's PathNavigation: walks straight toward a target entity; no path finding.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Entity target;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /**
     * Always returns true since no path is computed, where Minecraft returns false when it finds
     * no path.
     */
    public boolean moveTo(Entity entity, double speedModifier) {
        this.target = entity;
        this.speedModifier = speedModifier;
        return true;
    }

    public void stop() {
        target = null;
    }

    public boolean isDone() {
        return target == null;
    }

    public void tick() {
        if (target == null) return;
        Vec3 dir = new Vec3(target.getX() - mob.getX(), 0, target.getZ() - mob.getZ());
        if (dir.length() < 0.5 || target.isRemoved()) {
            stop();
            return;
        }
        double speed = mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier;
        Vec3 step = dir.normalize().scale(speed);
        mob.setDeltaMovement(step.x, mob.getDeltaMovement().y, step.z);
        if (mob.horizontalCollision && mob.onGround()) mob.setDeltaMovement(step.x, 0.42, step.z);
        mob.setYRot((float) Math.toDegrees(Math.atan2(dir.z, dir.x)) - 90.0F);
    }
}
