// Stand-in for Minecraft 1.21.1's Camera: at the player's eyes, with the player's rotation.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.ZERO;
    private float yRot;
    private float xRot;

    /**
     * Only first person at the eyes; Minecraft's setup also places a third-person camera.
     */
    public void setup(Entity entity) {
        position = entity.getEyePosition();
        yRot = entity.getYRot();
        xRot = entity.getXRot();
    }

    public Vec3 getPosition() {
        return position;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }
}
