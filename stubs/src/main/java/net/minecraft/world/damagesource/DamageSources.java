// Stand-in for Minecraft 1.21.1's DamageSources: makes the damage sources the mod deals.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource("mob", mob);
    }

    public DamageSource generic() {
        return new DamageSource("generic", null);
    }
}
