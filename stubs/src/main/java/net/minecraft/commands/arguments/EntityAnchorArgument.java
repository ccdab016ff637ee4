// Stand-in for Minecraft 1.21.1's EntityAnchorArgument: the feet or eyes anchor of lookAt.
package net.minecraft.commands.arguments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntityAnchorArgument {
    public enum Anchor {
        FEET, EYES;

        public Vec3 apply(Entity entity) {
            return this == EYES ? entity.getEyePosition() : entity.position();
        }
    }
}
