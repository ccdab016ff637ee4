// Stand-in for GeckoLib 4's SingletonAnimatableInstanceCache: one manager for any id.
package software.bernie.geckolib.animatable.instance;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class SingletonAnimatableInstanceCache extends AnimatableInstanceCache {
    public SingletonAnimatableInstanceCache(GeoAnimatable animatable) { super(animatable); }
}
