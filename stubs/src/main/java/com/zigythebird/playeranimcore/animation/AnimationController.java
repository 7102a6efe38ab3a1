// Stand-in for PlayerAnimationLib: an animation controller; each tick runs its handler and keeps what it chose.
package com.zigythebird.playeranimcore.animation;

import com.zigythebird.playeranimcore.enums.PlayState;
import com.zigythebird.playeranimcore.enums.State;

public abstract class AnimationController {
	private final AnimationStateHandler handler;
	private RawAnimation current;

	protected AnimationController(AnimationStateHandler handler) { this.handler = handler; }

	public State getAnimationState() { return current == null ? State.STOPPED : State.RUNNING; }

	public void forceAnimationReset() { current = null; }

	public RawAnimation getCurrentRawAnimation() { return current; }

	public void tick() {
		if (handler.handle(this, new AnimationData(), animation -> current = animation) == PlayState.STOP) current = null;
	}

	@FunctionalInterface
	public interface AnimationStateHandler {
		PlayState handle(AnimationController controller, AnimationData data, AnimationSetter setter);
	}

	@FunctionalInterface
	public interface AnimationSetter {
		void setAnimation(RawAnimation animation);
	}
}
