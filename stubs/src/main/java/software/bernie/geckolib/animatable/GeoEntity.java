// Stand-in for GeckoLib: an animatable entity.
package software.bernie.geckolib.animatable;

public interface GeoEntity extends GeoAnimatable {
}
