/*
 * Server state maps each cuffed entity's UUID to the entity itself. cuff records the target only
 * if making it ride the cuffer succeeds, and onPlayerDamaged removes the entry, dismounts the
 * target and reports the release. Both changes go to every online player as a
 * HandcuffsSyncPayload, and clients keep their own UUID set from those payloads.
 */
package daot;

import daot.network.HandcuffsSyncPayload;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** Who is cuffed: a cuffed one rides the player who cuffed it, carried in front of them. */
public class HandcuffsTracker {
	/**
	 * The entity itself is kept so a release can dismount it and find its server without a lookup.
	 */
	private static final Map<UUID, class_1297> CUFFED = new HashMap<>();
	private static final Set<UUID> CLIENT_CUFFED = new HashSet<>();

	public static boolean isCuffed(UUID uuid) {
		return CUFFED.containsKey(uuid);
	}

	public static boolean isCuffed(class_1297 entity) {
		return isCuffed(entity.method_5667());
	}

	public static boolean isClientCuffed(UUID uuid) {
		return CLIENT_CUFFED.contains(uuid);
	}

	public static void setClientCuffed(UUID uuid, boolean cuffed) {
		if (cuffed) CLIENT_CUFFED.add(uuid);
		else CLIENT_CUFFED.remove(uuid);
	}

	public static void cuff(class_3222 cuffer, class_1297 target) {
		if (target.method_5873(cuffer, true)) {
			CUFFED.put(target.method_5667(), target);
			sync(cuffer.field_13995, target, true);
		}
	}

	/** A cuffed player who takes damage breaks free. */
	public static void onPlayerDamaged(UUID uuid) {
		// remove doubles as the check, so an uncuffed player gets null and nothing is sent.
		class_1297 target = CUFFED.remove(uuid);
		if (target != null) {
			target.method_5848();
			sync(target.method_37908().method_8503(), target, false);
		}
	}

	private static void sync(MinecraftServer server, class_1297 target, boolean cuffed) {
		HandcuffsSyncPayload payload = new HandcuffsSyncPayload(target.method_5628(), cuffed);
		for (class_3222 p : server.method_3760().method_14571()) {
			ServerPlayNetworking.send(p, payload);
		}
	}
}
