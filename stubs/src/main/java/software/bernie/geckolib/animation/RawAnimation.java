// Stand-in for GeckoLib 4's RawAnimation: animation stages with their loop types.
package software.bernie.geckolib.animation;

import java.util.*;

public class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();

    public static RawAnimation begin() { return new RawAnimation(); }

    public RawAnimation thenLoop(String animationName) {
        // Loop types are plain strings here, not GeckoLib's Animation.LoopType values.
        stages.add(new Stage(animationName, "LOOP"));
        return this;
    }

    public RawAnimation thenPlayAndHold(String animationName) {
        stages.add(new Stage(animationName, "HOLD_ON_LAST_FRAME"));
        return this;
    }

    public List<Stage> getAnimationStages() { return stages; }

    public record Stage(String animationName, String loopType) {}
}
