// Stand-in for GeckoLib: a sequence of animations by name.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
	private final List<Stage> stages = new ArrayList<>();

	public static RawAnimation begin() { return new RawAnimation(); }

	public RawAnimation then(String animationName, Animation.LoopType loopType) {
		stages.add(new Stage(animationName, loopType));
		return this;
	}

	public RawAnimation thenPlay(String animationName) { return then(animationName, Animation.LoopType.PLAY_ONCE); }

	public RawAnimation thenLoop(String animationName) { return then(animationName, Animation.LoopType.LOOP); }

	public List<Stage> getAnimationStages() { return stages; }

	public record Stage(String animationName, Animation.LoopType loopType) {
	}
}
