/*
 * Hooks the start of method_6040 on living entities. A server player whose current item stack
 * carries LacedFoodData is passed to VillagerTransformTracker.injectPlayer with that data's source
 * name and royal flag.
 */
package daot.mixin;

import daot.DannysAot;
import daot.LacedFoodData;
import daot.VillagerTransformTracker;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public class LacedFoodEatMixin {
    @Inject(method = "method_6040", at = @At("HEAD"))
    private void dannysaot$onFinishLacedConsume(CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        if (!(self instanceof class_3222 player)) return;

        class_1799 used = player.method_6030();
        if (used.method_7960()) return;

        LacedFoodData laced = used.method_57824(DannysAot.LACED_FOOD_DATA);
        // Non-player entities, empty stacks and stacks without the component all leave the tracker
        // untouched.
        if (laced == null) return;

        // Already injected — don't override
        if (VillagerTransformTracker.isPlayerInjected(player)) return;

        VillagerTransformTracker.injectPlayer(player, laced.sourceName(), laced.isRoyal());
    }
}
