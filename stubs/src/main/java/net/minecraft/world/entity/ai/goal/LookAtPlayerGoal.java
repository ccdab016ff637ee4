// Stand-in for Minecraft 1.21.1's LookAtPlayerGoal: looks at the nearest entity of a class within a distance.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    private final Class<? extends LivingEntity> lookAtType;
    private final float lookDistance;
    private LivingEntity lookAt;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        setFlags(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // This stub starts whenever something is in range, where Minecraft starts only by a small
        // random chance and looks for a limited time.
        lookAt = mob.level().getEntitiesOfClass(lookAtType, mob.getBoundingBox().inflate(lookDistance)).stream()
                .filter(e -> e != mob && e.isAlive() && e.distanceTo(mob) <= lookDistance)
                .min(Comparator.comparingDouble(e -> e.distanceToSqr(mob))).orElse(null);
        return lookAt != null;
    }

    @Override
    public void tick() {
        mob.getLookControl().setLookAt(lookAt, 10.0F, 40.0F);
    }
}
