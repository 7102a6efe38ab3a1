/*
 * Keeps a static HashMap from player UUID to the integer id of that player's Mahoraga entity, and
 * summons, despawns and looks up that entity through it. toggle first checks that the item in slot
 * class_1304.field_6169 is a DivineWheelItem, then calls despawn or summon. Both broadcast a
 * DivineWheelSummonSyncPayload to each player in the method_14571 list, carrying true on summon
 * and false on despawn. serverTick walks the map and drops entries whose player is gone, fails
 * method_5805 or no longer holds the item, calling method_31472 on the entity.
 */
package daot;

import daot.network.DivineWheelSummonSyncPayload;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public class TamedMahoragaTracker {

    // ==================== Active Mahoraga tracking ====================

    private static final Map<UUID, Integer> ACTIVE_MAHORAGAS = new HashMap<>();

    public static boolean hasActiveMahoraga(UUID playerUUID) {
        return ACTIVE_MAHORAGAS.containsKey(playerUUID);
    }

    public static void register(UUID playerUUID, int entityId) {
        ACTIVE_MAHORAGAS.put(playerUUID, entityId);
    }

    public static void unregister(UUID playerUUID) {
        ACTIVE_MAHORAGAS.remove(playerUUID);
    }

    /**
     * Only the player's own level is searched, so an id that resolves to nothing, to a
     * non-Mahoraga, or to one failing method_5805 counts as stale: its entry is removed and null
     * returned.
     */
    public static MahoragaEntity getActiveMahoraga(class_3222 player) {
        Integer id = ACTIVE_MAHORAGAS.get(player.method_5667());
        if (id == null) return null;
        class_1297 entity = player.method_51469().method_8469(id);
        if (entity instanceof MahoragaEntity m && m.method_5805()) return m;
        ACTIVE_MAHORAGAS.remove(player.method_5667());
        return null;
    }

    // ==================== Toggle ====================

    /** Toggles the Divine Wheel: summon if not active, despawn if already active. */
    public static void toggle(class_3222 player) {
        // Without a DivineWheelItem in that slot, toggle does nothing.
        if (!(player.method_6118(class_1304.field_6169).method_7909() instanceof DivineWheelItem))
            return;

        // A stale entry is cleared here, so a missing entity leads to a fresh summon.
        MahoragaEntity existing = getActiveMahoraga(player);
        if (existing != null) {
            despawn(player);
        } else {
            summon(player);
        }
    }

    // ==================== Summon ====================

    public static void summon(class_3222 player) {
        class_3218 level = player.method_51469();
        MahoragaEntity mahoraga = createBehind(player);
        // Tamer and animation are set before method_8649 adds the entity, and the id is registered
        // after.
        mahoraga.setTamedBy(player.method_5667());
        mahoraga.startSummonAnimation();

        level.method_8649(mahoraga);
        register(player.method_5667(), mahoraga.method_5628());

        level.method_43128(
                null, mahoraga.method_23317(), mahoraga.method_23318(), mahoraga.method_23321(),
                ModSounds.TAME_SUMMON, class_3419.field_15251, 1.5f, 1.0f);

        // The payload carries the summoner's id, not the Mahoraga's.
        DivineWheelSummonSyncPayload payload = new DivineWheelSummonSyncPayload(player.method_5628(), true);
        for (class_3222 p : player.field_13995.method_3760().method_14571()) {
            ServerPlayNetworking.send(p, payload);
        }
    }

    /** A Mahoraga 2 blocks behind the player, turned as the player is; not yet spawned. */
    static MahoragaEntity createBehind(class_3222 player) {
        class_3218 level = player.method_51469();
        float yaw = player.method_36454();

        double yawRad = Math.toRadians(yaw);
        // Example: yaw 0 gives sin 0, cos 1, so X is unchanged and Z moves by -2; yaw 90 gives X
        // +2, Z about unchanged.
        double spawnX = player.method_23317() + Math.sin(yawRad) * 2.0;
        double spawnZ = player.method_23321() - Math.cos(yawRad) * 2.0;

        MahoragaEntity mahoraga = new MahoragaEntity(DannysAot.MAHORAGA, level);
        mahoraga.method_5814(spawnX, player.method_23318(), spawnZ);
        mahoraga.method_36456(yaw);
        // field_6283 and field_6241 get the same yaw as method_36456 so all three start equal.
        mahoraga.field_6283 = yaw;
        mahoraga.field_6241 = yaw;
        return mahoraga;
    }

    // ==================== Despawn ====================

    public static void despawn(class_3222 player) {
        MahoragaEntity m = getActiveMahoraga(player);
        if (m != null) m.method_31472();
        // The entry is removed and the false payload sent even when no live entity was found.
        unregister(player.method_5667());

        DivineWheelSummonSyncPayload payload = new DivineWheelSummonSyncPayload(player.method_5628(), false);
        for (class_3222 p : player.field_13995.method_3760().method_14571()) {
            ServerPlayNetworking.send(p, payload);
        }
    }

    // ==================== Return to passive ====================

    /** Tells the currently tamed Mahoraga to return to passive. */
    public static void returnToPassive(class_3222 player) {
        MahoragaEntity m = getActiveMahoraga(player);
        // An untamed Mahoraga is left alone.
        if (m != null && m.isTamed()) {
            m.returnToPassive();
        }
    }

    // ==================== Server tick ====================

    public static void serverTick(MinecraftServer server) {
        // Removal goes through the iterator; removing from the map while looping would throw
        // ConcurrentModificationException.
        Iterator<Map.Entry<UUID, Integer>> iter = ACTIVE_MAHORAGAS.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<UUID, Integer> entry = iter.next();
            UUID playerUUID = entry.getKey();

            class_3222 player = server.method_3760().method_14602(playerUUID);
            if (player == null || !player.method_5805()) {
                // With no usable player its level is unknown, so every level is searched and any
                // Mahoraga with that id gets method_31472.
                for (class_3218 level : server.method_3738()) {
                    class_1297 entity = level.method_8469(entry.getValue());
                    if (entity instanceof MahoragaEntity m) m.method_31472();
                }
                iter.remove();
            } else if (!(player.method_6118(class_1304.field_6169).method_7909()
                    instanceof DivineWheelItem)) {
                // Here only the player's own level is searched.
                class_1297 entity = player.method_51469().method_8469(entry.getValue());
                if (entity instanceof MahoragaEntity m) m.method_31472();
                iter.remove();
            }
        }
    }

    /**
     * Unlike despawn, no sync payload is sent.
     */
    public static void onPlayerDisconnect(class_3222 player) {
        MahoragaEntity m = getActiveMahoraga(player);
        if (m != null) m.method_31472();
        unregister(player.method_5667());
    }
}
