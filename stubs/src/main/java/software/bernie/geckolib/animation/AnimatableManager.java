// Stand-in for GeckoLib 4's AnimatableManager: an animatable's controllers by name.
package software.bernie.geckolib.animation;

import java.util.*;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final ControllerRegistrar registrar = new ControllerRegistrar();

    public AnimatableManager(GeoAnimatable animatable) { animatable.registerControllers(registrar); }

    @SuppressWarnings("unchecked")
    public Map<String, AnimationController<T>> getAnimationControllers() { return (Map) registrar.controllers; }

    public static class ControllerRegistrar {
        private final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();

        public ControllerRegistrar add(AnimationController<?>... controllers) {
            for (var controller : controllers) this.controllers.put(controller.name, controller);
            return this;
        }
    }
}
