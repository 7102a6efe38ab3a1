// Stand-in for GeckoLib: what a controller's handler is given.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationState<T extends GeoAnimatable> {
	private final boolean moving;
	AnimationController<T> controller;

	/**
	 * Drops the animatable, which GeckoLib keeps for getAnimatable.
	 */
	public AnimationState(T animatable, boolean moving) { this.moving = moving; }

	public boolean isMoving() { return moving; }

	public AnimationController<T> getController() { return controller; }

	public PlayState setAndContinue(RawAnimation animation) {
		controller.setAnimation(animation);
		return PlayState.CONTINUE;
	}
}
