/*
 * Supplies the worn Divine Wheel's geometry, armor texture and animation file, all fixed ids in
 * the "example-aot" namespace and identical for every instance. The animation file is where the
 * names used by DivineWheelItem's controller (passive, despawn and adapt) are looked up.
 */
package daot;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class DivineWheelModel extends GeoModel<DivineWheelItem> {
    private static final class_2960 MODEL =
            class_2960.method_60655("example-aot", "geo/wheel.geo.json");
    private static final class_2960 TEXTURE =
            class_2960.method_60655("example-aot", "textures/armor/wheel.png");
    private static final class_2960 ANIMATION =
            class_2960.method_60655("example-aot", "animations/wheel.animation.json");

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
        return ANIMATION;
    }
}
