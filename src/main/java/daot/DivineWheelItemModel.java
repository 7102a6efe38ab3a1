/*
 * Gives GeckoLib fixed geometry and texture ids in the "example-aot" namespace for the Divine
 * Wheel's item model, the same for every instance. getAnimationResource returns null, so this
 * model names no animation file.
 */
package daot;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class DivineWheelItemModel extends GeoModel<DivineWheelItem> {
    private static final class_2960 MODEL =
            class_2960.method_60655("example-aot", "geo/wheel_item.geo.json");
    private static final class_2960 TEXTURE =
            class_2960.method_60655("example-aot", "textures/item/wheel_item.png");

    @Override
    public class_2960 getModelResource(DivineWheelItem animatable) {
        return MODEL;
    }

    @Override
    public class_2960 getTextureResource(DivineWheelItem animatable) {
        return TEXTURE;
    }

    @Override
    public class_2960 getAnimationResource(DivineWheelItem animatable) {
        return null;
    }
}
