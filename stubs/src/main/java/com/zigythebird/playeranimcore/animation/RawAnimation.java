// Stand-in for PlayerAnimationLib: a sequence of player animations.
package com.zigythebird.playeranimcore.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
	private final List<Animation> loops = new ArrayList<>();

	public static RawAnimation begin() { return new RawAnimation(); }

	public RawAnimation thenLoop(Animation animation) {
		loops.add(animation);
		return this;
	}

	public List<Animation> getAnimations() { return loops; }
}
