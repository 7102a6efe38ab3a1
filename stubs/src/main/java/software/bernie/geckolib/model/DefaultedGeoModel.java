// Stand-in for GeckoLib: a model whose files follow GeckoLib's default paths under one asset name.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;
import software.bernie.geckolib.animatable.GeoAnimatable;

public abstract class DefaultedGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
	private final class_2960 model, texture, animation;

	public DefaultedGeoModel(class_2960 assetSubpath) {
		String ns = assetSubpath.method_12836(), path = subtype() + "/" + assetSubpath.method_12832();
		model = class_2960.method_60655(ns, "geo/" + path + ".geo.json");
		texture = class_2960.method_60655(ns, "textures/" + path + ".png");
		animation = class_2960.method_60655(ns, "animations/" + path + ".animation.json");
	}

	protected abstract String subtype();

	public class_2960 getModelResource(T animatable) { return model; }

	public class_2960 getTextureResource(T animatable) { return texture; }

	public class_2960 getAnimationResource(T animatable) { return animation; }
}
