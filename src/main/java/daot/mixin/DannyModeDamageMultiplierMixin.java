/*
 * Scales the damage amount passed to method_5643 for server players by the value that
 * DannyModeDamageImmunityMixin left in DannyModeHandler.PENDING_DAMAGE_MULTIPLIERS.
 */
package daot.mixin;

import daot.DannyModeHandler;

import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(value = class_1309.class, priority = 1500)
public class DannyModeDamageMultiplierMixin {

    @ModifyVariable(method = "method_5643", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private float dannysaot$applyPendingDamageMultiplier(float amount) {
        class_1309 self = (class_1309) (Object) this;
        if (self instanceof class_3222 player) {
            // The entry is removed as it is read, so each stored value scales at most one amount.
            // For example, 10 with 0.5 becomes 5, and with no entry the amount passes through
            // unchanged.
            Float multiplier = DannyModeHandler.PENDING_DAMAGE_MULTIPLIERS.remove(player.method_5667());
            if (multiplier != null) {
                return amount * multiplier;
            }
        }
        return amount;
    }
}
