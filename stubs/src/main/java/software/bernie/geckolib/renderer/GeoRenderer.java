// Stand-in for GeckoLib: what its renderers share; nothing is drawn.
package software.bernie.geckolib.renderer;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public interface GeoRenderer<T extends GeoAnimatable> {
	GeoModel<T> getGeoModel();

	// Loads the model (failing when its file is missing), then runs the instance's controllers
	default void renderAnimatable(T animatable, long instanceId, boolean moving) {
		GeoModel<T> model = getGeoModel();
		model.getBakedModel(model.getModelResource(animatable));
		for (AnimationController<T> controller : animatable.getAnimatableInstanceCache().<T>getManagerForId(instanceId).getAnimationControllers().values())
			controller.process(new AnimationState<>(animatable, moving), model.getAnimationNames(animatable));
	}
}
