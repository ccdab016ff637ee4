// Stand-in for GeckoLib 4's AnimationController: a handler and the animation it chose.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation animation;

    /**
     * The animatable and transitionTickTime arguments are ignored here, while GeckoLib uses
     * transitionTickTime to blend between animations.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public void setAnimation(RawAnimation rawAnimation) { animation = rawAnimation; }

    public RawAnimation getCurrentRawAnimation() { return animation; }

    public void setAnimationSpeed(double speed) {} // no animation time passes here

    public void process(AnimationState<T> state) {
        state.controller = this;
        if (handler.handle(state) == PlayState.STOP) animation = null;
    }

    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
