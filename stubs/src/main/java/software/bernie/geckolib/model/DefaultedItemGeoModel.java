// Stand-in for GeckoLib: the defaulted model of an item or armor piece.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class DefaultedItemGeoModel<T extends GeoAnimatable> extends DefaultedGeoModel<T> {
	public DefaultedItemGeoModel(class_2960 assetSubpath) { super(assetSubpath); }

	protected String subtype() { return "item"; }
}
