// Stand-in for GeckoLib: what its renderers share; nothing is drawn.
package software.bernie.geckolib.renderer;

import net.minecraft.class_310;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public interface GeoRenderer<T extends GeoAnimatable> {
	GeoModel<T> getGeoModel();

	// Loads the model (failing when its file is missing), then runs the instance's controllers at the client's time
	default void renderAnimatable(T animatable, long instanceId, boolean moving) {
		GeoModel<T> model = getGeoModel();
		model.getBakedModel(model.getModelResource(animatable));
		AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
		manager.updatedAt(class_310.method_1551().field_1687.method_8510());
		for (AnimationController<T> controller : manager.getAnimationControllers().values())
			controller.process(new AnimationState<>(animatable, moving), model.getAnimationNames(animatable));
	}
}
