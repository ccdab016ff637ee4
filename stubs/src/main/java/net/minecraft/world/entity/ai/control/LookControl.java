// Stand-in for Minecraft 1.21.1's LookControl: turns the head toward a wanted point, at most the given degrees a tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    private final Mob mob;
    private Vec3 wanted;
    private float yMaxRotSpeed;
    private float xMaxRotAngle;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void setLookAt(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        this.wanted = entity.getEyePosition();
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
    }

    public void tick() {
        if (wanted == null) return;
        Vec3 eyes = mob.getEyePosition();
        double dx = wanted.x - eyes.x, dy = wanted.y - eyes.y, dz = wanted.z - eyes.z;
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        mob.setYHeadRot(approach(mob.getYHeadRot(), yaw, yMaxRotSpeed));
        mob.setXRot(approach(mob.getXRot(), pitch, xMaxRotAngle));
        // The wanted point lasts one tick, so setLookAt must be called each tick; Minecraft keeps
        // it for a short cooldown.
        wanted = null;
    }

    private static float approach(float from, float to, float max) {
        float diff = ((to - from) % 360.0F + 540.0F) % 360.0F - 180.0F;
        return from + Math.max(-max, Math.min(max, diff));
    }
}
