/*
 * Dataless signal under the id dannys-aot:blade_block_broken. Its codec is built around the one
 * instance created here, and method_56479 returns TYPE so receivers can match it.
 */
package daot.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Blade block broken signal; carries no data.
 */
public record BladeBlockBrokenPayload() implements class_8710 {
    public static final class_8710.class_9154<BladeBlockBrokenPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("dannys-aot", "blade_block_broken"));

    public static final class_9139<class_2540, BladeBlockBrokenPayload> STREAM_CODEC =
            class_9139.method_56431(new BladeBlockBrokenPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
