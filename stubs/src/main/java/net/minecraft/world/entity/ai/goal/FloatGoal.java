// Stand-in for Minecraft 1.21.1's FloatGoal: swims up while the mob is in water.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.JUMP));
    }

    @Override
    public boolean canUse() {
        return mob.level().getBlockState(mob.blockPosition()).is(Blocks.WATER);
    }

    @Override
    public void tick() {
        // Sets the upward speed directly; Minecraft jumps through the jump control.
        mob.setDeltaMovement(mob.getDeltaMovement().x, 0.04, mob.getDeltaMovement().z);
    }
}
