// Stand-in for Minecraft 1.21.1's DamageSource: the kind of damage and who caused it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity entity) {
    public Entity getEntity() {
        return entity;
    }
}
