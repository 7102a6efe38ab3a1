// Stand-in for GeckoLib: the animation controllers of one animatable instance.
package software.bernie.geckolib.animation;

import java.util.LinkedHashMap;
import java.util.Map;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
	private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();
	private double lastUpdateTime;

	public AnimatableManager(GeoAnimatable animatable) { animatable.registerControllers(new ControllerRegistrar(this)); }

	public Map<String, AnimationController<T>> getAnimationControllers() { return controllers; }

	public double getLastUpdateTime() { return lastUpdateTime; }

	public void updatedAt(double updateTime) { lastUpdateTime = updateTime; }

	public static final class ControllerRegistrar {
		private final AnimatableManager<?> manager;

		ControllerRegistrar(AnimatableManager<?> manager) { this.manager = manager; }

		@SuppressWarnings({"unchecked", "rawtypes"})
		public ControllerRegistrar add(AnimationController<?>... controllers) {
			for (AnimationController<?> c : controllers) ((Map) manager.controllers).put(c.getName(), c);
			return this;
		}
	}
}
