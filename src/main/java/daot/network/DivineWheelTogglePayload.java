/*
 * Defines a signal message whose arrival alone is the information, registered by its id with a
 * codec that needs no fields.
 */
package daot.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Divine Wheel toggle signal; carries no data.
 */
public record DivineWheelTogglePayload() implements class_8710 {

    public static final class_8710.class_9154<DivineWheelTogglePayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("dannys-aot", "divine_wheel_toggle"));

    /**
     * Built from one prebuilt instance, so nothing is written and decoding yields that instance
     * rather than reading fields.
     */
    public static final class_9139<class_2540, DivineWheelTogglePayload> STREAM_CODEC =
            class_9139.method_56431(new DivineWheelTogglePayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
