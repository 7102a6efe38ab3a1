// Stand-in for GeckoLib: the item renderer; all stacks share one instance here.
package software.bernie.geckolib.renderer;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_756;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoItemRenderer<T extends class_1792 & GeoAnimatable> extends class_756 implements GeoRenderer<T> {
	private final GeoModel<T> model;
	private class_1799 currentItemStack;

	public GeoItemRenderer(GeoModel<T> model) { this.model = model; }

	public GeoModel<T> getGeoModel() { return model; }

	public class_1799 getCurrentItemStack() { return currentItemStack; }

	@Override
	@SuppressWarnings("unchecked")
	public void method_3166(class_1799 stack, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
		currentItemStack = stack;
		// Every stack renders with id 0 here; GeckoLib takes the id stored on the stack, so stacks
		// animate separately.
		renderAnimatable((T) stack.method_7909(), 0, false);
	}
}
