/*
 * Defines a field-less signal message where only its arrival matters; its id and codec mirror the
 * toggle signal's.
 */
package daot.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Mahoraga crouch signal; carries no data.
 */
public record MahoragaCrouchPayload() implements class_8710 {
    public static final class_8710.class_9154<MahoragaCrouchPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("dannys-aot", "mahoraga_crouch"));

    /**
     * Decoding returns the single instance given here, since there are no fields to read.
     */
    public static final class_9139<class_2540, MahoragaCrouchPayload> STREAM_CODEC =
            class_9139.method_56431(new MahoragaCrouchPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
