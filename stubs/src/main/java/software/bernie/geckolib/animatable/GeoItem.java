// Stand-in for GeckoLib: an animatable item.
package software.bernie.geckolib.animatable;

public interface GeoItem extends SingletonGeoAnimatable {
}
