/*
 * Record sent under dannys-aot:blade_anim. STREAM_CODEC writes entityId and then animId with the
 * same field_49675 codec and rebuilds the record through its constructor, and method_56479 hands
 * back TYPE so the payload is routed by that id.
 */
package daot.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Blade animation of a player, identified by its network id.
 */
public record BladeAnimPayload(int entityId, int animId) implements class_8710 {
    public static final class_8710.class_9154<BladeAnimPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("dannys-aot", "blade_anim"));

    public static final class_9139<class_9129, BladeAnimPayload> STREAM_CODEC =
            class_9139.method_56435(
                    class_9135.field_49675, BladeAnimPayload::entityId,
                    class_9135.field_49675, BladeAnimPayload::animId,
                    BladeAnimPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
