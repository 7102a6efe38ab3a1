// Stand-in for GeckoLib: the entity renderer.
package software.bernie.geckolib.renderer;

import net.minecraft.class_1297;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_897;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends class_1297 & GeoAnimatable> extends class_897<T> implements GeoRenderer<T> {
	private final GeoModel<T> model;

	public GeoEntityRenderer(class_5617.class_5618 context, GeoModel<T> model) {
		super(context);
		this.model = model;
	}

	public GeoModel<T> getGeoModel() { return model; }

	@Override
	public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
		renderAnimatable(entity, entity.method_5628(), entity.method_18798().method_37267() > 0.015);
	}

	protected float getDeathMaxRotation(T animatable) { return 90.0F; }

	/**
	 * The default overlay is always returned here; GeckoLib tints a hurt or dying living entity
	 * red.
	 */
	public int getPackedOverlay(T animatable, float u, float partialTick) { return class_4608.field_21444; }
}
