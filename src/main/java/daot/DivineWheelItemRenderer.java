/*
 * GeckoLib item renderer that draws DivineWheelItem with a new DivineWheelItemModel and otherwise
 * keeps the base behaviour.
 */
package daot;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import software.bernie.geckolib.renderer.GeoItemRenderer;

@Environment(EnvType.CLIENT)
public class DivineWheelItemRenderer extends GeoItemRenderer<DivineWheelItem> {
    public DivineWheelItemRenderer() {
        super(new DivineWheelItemModel());
    }
}
