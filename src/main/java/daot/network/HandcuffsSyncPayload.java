/*
 * HandcuffsTracker sends this to every online player whenever a target is cuffed or released. The
 * codec writes entityId with field_49675 and then cuffed with field_48547, and the client receiver
 * turns the id into a UUID for its cuffed set.
 */
package daot.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Cuffed state of an entity, identified by its network id.
 */
public record HandcuffsSyncPayload(int entityId, boolean cuffed) implements class_8710 {
    public static final class_8710.class_9154<HandcuffsSyncPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("dannys-aot", "handcuffs_sync"));

    public static final class_9139<class_9129, HandcuffsSyncPayload> STREAM_CODEC =
            class_9139.method_56435(
                    class_9135.field_49675, HandcuffsSyncPayload::entityId,
                    class_9135.field_48547, HandcuffsSyncPayload::cuffed,
                    HandcuffsSyncPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
