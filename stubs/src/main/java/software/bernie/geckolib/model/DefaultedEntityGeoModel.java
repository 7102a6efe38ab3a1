// Stand-in for GeckoLib: the defaulted model of an entity.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class DefaultedEntityGeoModel<T extends GeoAnimatable> extends DefaultedGeoModel<T> {
	public DefaultedEntityGeoModel(class_2960 assetSubpath) { super(assetSubpath); }

	protected String subtype() { return "entity"; }
}
