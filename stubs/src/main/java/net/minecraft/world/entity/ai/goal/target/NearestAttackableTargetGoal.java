// Stand-in for Minecraft 1.21.1's NearestAttackableTargetGoal: targets the nearest living entity of a class within follow range, seen if asked.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private final boolean mustSee;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this.mob = mob;
        this.targetType = targetType;
        this.mustSee = mustSee;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        // This stub searches on every call, where Minecraft's default searches only on a random
        // one tick in ten.
        double range = mob.getAttributeValue(Attributes.FOLLOW_RANGE);
        T found = mob.level().getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(range)).stream()
                .filter(e -> e != mob && e.isAlive() && (!mustSee || mob.hasLineOfSight(e)))
                .min(Comparator.comparingDouble(e -> e.distanceToSqr(mob))).orElse(null);
        if (found != null) mob.setTarget(found);
        return found != null;
    }
}
