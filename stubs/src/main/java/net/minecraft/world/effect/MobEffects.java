// Stand-in for Minecraft 1.21.1's MobEffects: the effects the mod gives and removes.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffects {
    /**
     * Direct holders, not registry references.
     */
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = Holder.direct(new MobEffect("slowness"));
    public static final Holder<MobEffect> BLINDNESS = Holder.direct(new MobEffect("blindness"));
    public static final Holder<MobEffect> CONFUSION = Holder.direct(new MobEffect("nausea"));
}
