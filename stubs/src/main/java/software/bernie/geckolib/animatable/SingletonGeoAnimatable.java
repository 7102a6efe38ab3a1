// Stand-in for GeckoLib: an animatable with one instance for all its uses (items), and its render provider.
package software.bernie.geckolib.animatable;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;

public interface SingletonGeoAnimatable extends GeoAnimatable {
	Set<GeoAnimatable> SYNCED = new HashSet<>();

	static void registerSyncedAnimatable(GeoAnimatable animatable) { SYNCED.add(animatable); }

	default void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
	}
}
