/*
 * GeckoLib armor renderer for the worn wheel, built on DivineWheelModel, that copies per-entity
 * state into DivineWheelItem's static client fields before each render.
 */
package daot;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_572;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

@Environment(EnvType.CLIENT)
public class DivineWheelRenderer extends GeoArmorRenderer<DivineWheelItem> {
    public DivineWheelRenderer() {
        super(new DivineWheelModel());
    }

    @Override
    protected void applyBoneVisibilityBySlot(class_1304 currentSlot) {
        // Ignores currentSlot and always calls method_2805(true).
        method_2805(true);
    }

    @Override
    public void prepForRender(class_1297 entity, class_1799 stack,
                              class_1304 slot, class_572<?> model) {
        int entityId = entity.method_5628();
        // Set before the base preparation so the controller sees this entity's state. Entities
        // missing from the maps read as not summoned, with 0 adapt ticks.
        DivineWheelItem.clientMahoragaSummoned = DivineWheelItem.summonedByEntity.getOrDefault(entityId, false);
        DivineWheelItem.clientAdaptAnimTicks = DivineWheelItem.adaptTicksByEntity.getOrDefault(entityId, 0);
        super.prepForRender(entity, stack, slot, model);
    }
}
