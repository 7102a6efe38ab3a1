/*
 * Network payload holding only an entity id, with a fixed message id and a single-field codec for
 * sending it.
 */
package daot.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record DivineWheelAdaptSyncPayload(int entityId) implements class_8710 {
    public static final class_8710.class_9154<DivineWheelAdaptSyncPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("dannys-aot", "divine_wheel_adapt"));

    /**
     * Single-field codec: the entity id is the whole body and is read straight back into the
     * constructor.
     */
    public static final class_9139<class_9129, DivineWheelAdaptSyncPayload> STREAM_CODEC =
            class_9139.method_56434(
                    class_9135.field_49675, DivineWheelAdaptSyncPayload::entityId,
                    DivineWheelAdaptSyncPayload::new
            );

    /**
     * Returns the shared static id, so every instance reports the same message type.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
