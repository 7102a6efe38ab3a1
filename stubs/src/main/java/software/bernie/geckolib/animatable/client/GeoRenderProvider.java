// Stand-in for GeckoLib: the renderers of an item, made once per item from its createGeoRenderer.
package software.bernie.geckolib.animatable.client;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_572;
import net.minecraft.class_756;
import software.bernie.geckolib.animatable.GeoItem;

public interface GeoRenderProvider {
	GeoRenderProvider DEFAULT = new GeoRenderProvider() {};
	Map<class_1792, GeoRenderProvider> PROVIDERS = new HashMap<>();

	static GeoRenderProvider of(class_1792 item) {
		return PROVIDERS.computeIfAbsent(item, i -> {
			GeoRenderProvider[] provider = {DEFAULT};
			((GeoItem) i).createGeoRenderer(p -> provider[0] = p);
			return provider[0];
		});
	}

	default <T extends class_1309> class_572<?> getGeoArmorRenderer(T livingEntity, class_1799 itemStack, class_1304 equipmentSlot, class_572<T> original) {
		return null;
	}

	default class_756 getGeoItemRenderer() { return null; }
}
