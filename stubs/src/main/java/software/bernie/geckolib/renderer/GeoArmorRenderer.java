// Stand-in for GeckoLib: the armor renderer; its instance is the wearer.
package software.bernie.geckolib.renderer;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_572;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.model.GeoModel;

@SuppressWarnings("rawtypes")
public class GeoArmorRenderer<T extends class_1792 & GeoItem> extends class_572 implements GeoRenderer<T> {
	private final GeoModel<T> model;
	private class_1297 currentEntity;
	private class_1799 currentStack;
	private class_1304 currentSlot;

	public GeoArmorRenderer(GeoModel<T> model) { this.model = model; }

	public GeoModel<T> getGeoModel() { return model; }

	public void prepForRender(class_1297 entity, class_1799 stack, class_1304 slot, class_572<?> baseModel) {
		currentEntity = entity;
		currentStack = stack;
		currentSlot = slot;
	}

	/**
	 * The whole model is made visible here; GeckoLib shows only the bones for the given slot and
	 * hides the rest.
	 */
	protected void applyBoneVisibilityBySlot(class_1304 currentSlot) { method_2805(true); }

	@Override
	@SuppressWarnings("unchecked")
	public void method_2828(class_4587 matrices, int light, int overlay, int color) {
		applyBoneVisibilityBySlot(currentSlot);
		renderAnimatable((T) currentStack.method_7909(), currentEntity.method_5628(), false);
	}
}
