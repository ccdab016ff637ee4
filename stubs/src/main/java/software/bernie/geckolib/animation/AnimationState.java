// Stand-in for GeckoLib 4's AnimationState: what a controller's handler gets.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationState<T extends GeoAnimatable> {
    AnimationController<T> controller;

    public AnimationController<T> getController() { return controller; }

    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
