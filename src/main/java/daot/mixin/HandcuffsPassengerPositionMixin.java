package daot.mixin;

import daot.HandcuffsTracker;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1297.class)
public class HandcuffsPassengerPositionMixin {

    // Places a cuffed passenger in front of the riding player through the given move function
    @Inject(method = "method_5865(Lnet/minecraft/class_1297;Lnet/minecraft/class_1297$class_4738;)V", at = @At("HEAD"), cancellable = true)
    private void dannysaot$repositionCuffedPassenger(class_1297 passenger, class_1297.class_4738 moveFunc, CallbackInfo ci) {
        class_1297 self = (class_1297) (Object) this;
        if (self instanceof class_1657 rider) {
            boolean isCuffed;
            // On the client, player passengers are checked by UUID against the client-side cuffed
            // state.
            if (rider.method_37908().method_8608()) {
                if (passenger instanceof class_1657 p) {
                    isCuffed = HandcuffsTracker.isClientCuffed(p.method_5667());
                } else {
                    isCuffed = true; // Non-player passengers count as cuffed on the client
                }
            } else {
                // On the server, the lookup takes the passenger entity itself.
                isCuffed = HandcuffsTracker.isCuffed(passenger);
            }

            if (isCuffed) {
                float yawRad = (float) Math.toRadians(rider.method_36454());
                double frontX = rider.method_23317() - Math.sin(yawRad);
                double frontZ = rider.method_23321() + Math.cos(yawRad);

                // Force the desired position using the provided moveFunc
                moveFunc.accept(passenger, frontX, rider.method_23318(), frontZ);

                // Skip the default passenger positioning
                ci.cancel();
            }
        }
    }
}
