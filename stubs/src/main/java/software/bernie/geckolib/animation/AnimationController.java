// Stand-in for GeckoLib: an animation controller; processing runs its handler and keeps the animation it chose.
package software.bernie.geckolib.animation;

import java.util.Set;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
	private final String name;
	private final AnimationStateHandler<T> handler;
	private RawAnimation currentRawAnimation;

	/**
	 * The transition ticks are ignored here; GeckoLib blends from one animation to the next over
	 * that many ticks.
	 */
	public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
		this.name = name;
		this.handler = handler;
	}

	public String getName() { return name; }

	public void setAnimation(RawAnimation animation) { currentRawAnimation = animation; }

	public void forceAnimationReset() { currentRawAnimation = null; }

	public RawAnimation getCurrentRawAnimation() { return currentRawAnimation; }

	public void process(AnimationState<T> state, Set<String> knownAnimations) {
		state.controller = this;
		if (handler.handle(state) == PlayState.STOP) currentRawAnimation = null;
		if (currentRawAnimation == null) return;
		for (RawAnimation.Stage stage : currentRawAnimation.getAnimationStages())
			if (!knownAnimations.contains(stage.animationName())) {
				System.err.println("[GeckoLib] Unable to find animation: " + stage.animationName());
				currentRawAnimation = null;
				return;
			}
	}

	@FunctionalInterface
	public interface AnimationStateHandler<A extends GeoAnimatable> {
		PlayState handle(AnimationState<A> state);
	}
}
