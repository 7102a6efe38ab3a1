/*
 * Payload with a hand-written codec: write and read must handle the same fields in the same order,
 * since the buffer carries only raw values.
 */
package daot.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Animated hitbox bone positions of a titan, identified by its network id: its nape, then a second position.
 */
public record HitboxBoneSyncPayload(int entityId, double napeX, double napeY, double napeZ, double x2, double y2, double z2)
        implements class_8710 {
    public static final class_8710.class_9154<HitboxBoneSyncPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("dannys-aot", "hitbox_bone_sync"));

    public static final class_9139<class_2540, HitboxBoneSyncPayload> STREAM_CODEC =
            class_9139.method_56438(HitboxBoneSyncPayload::write, HitboxBoneSyncPayload::read);

    private void write(class_2540 buf) {
        buf.writeInt(entityId);
        // Wire order is id, then nape x, y, z, then x2, y2, z2: 4 + 6 × 8 = 52 bytes of body.
        for (double d : new double[]{napeX, napeY, napeZ, x2, y2, z2}) buf.writeDouble(d);
    }

    private static HitboxBoneSyncPayload read(class_2540 buf) {
        // Java evaluates arguments left to right, so these reads fill the fields in the order
        // write sent them.
        return new HitboxBoneSyncPayload(buf.readInt(), buf.readDouble(), buf.readDouble(), buf.readDouble(),
                buf.readDouble(), buf.readDouble(), buf.readDouble());
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
