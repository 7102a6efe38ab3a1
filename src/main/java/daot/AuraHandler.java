/*
 * Keeps per-player aura state on the server, keyed by UUID, and tells every online player about
 * each change through an AuraSyncPayload carrying the player's entity ID. enableAura records the
 * start tick and applies a timed status effect. onServerTick must then run every tick: once the
 * duration has passed, it captures the player's Y a single time and, from then on, pins the player
 * to that height. disableAura and onPlayerDisconnect clear both maps and broadcast the off state.
 */
package daot;

import daot.network.AuraSyncPayload;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class AuraHandler {

	/**
	 * The value is the server tick count when enableAura ran; presence of a key alone means the
	 * aura is on.
	 */
	private static final Map<UUID, Long> AURA_ACTIVE = new HashMap<>();

	/**
	 * Filled on the first tick after the effect's duration has passed; a missing key means the
	 * hold height is not yet captured.
	 */
	private static final Map<UUID, Double> AURA_FLOAT_Y = new HashMap<>();

	/**
	 * 20 * 7 = 140 ticks.
	 */
	private static final int LEVITATION_DURATION_TICKS = 20 * 7;

	public static boolean isAuraActive(UUID uuid) {
		return AURA_ACTIVE.containsKey(uuid);
	}

	public static void enableAura(class_3222 player) {
		AURA_ACTIVE.put(player.method_5667(), (long) player.field_13995.method_3780());
		// Clearing the height on re-enable restarts the rise phase instead of snapping back to an
		// old height.
		AURA_FLOAT_Y.remove(player.method_5667());

		player.method_6092(new class_1293(
				class_1294.field_5902,
				LEVITATION_DURATION_TICKS,
				0,
				true,
				false,
				false));

		AuraSyncPayload payload = new AuraSyncPayload(player.method_5628(), true);
		for (class_3222 p : player.field_13995.method_3760().method_14571()) {
			ServerPlayNetworking.send(p, payload);
		}
	}

	public static void disableAura(class_3222 player) {
		AURA_ACTIVE.remove(player.method_5667());
		AURA_FLOAT_Y.remove(player.method_5667());

		player.method_6016(class_1294.field_5902);
		player.method_5875(false);

		AuraSyncPayload payload = new AuraSyncPayload(player.method_5628(), false);
		for (class_3222 p : player.field_13995.method_3760().method_14571()) {
			ServerPlayNetworking.send(p, payload);
		}
	}

	public static void onServerTick(MinecraftServer server) {
		for (class_3222 player : server.method_3760().method_14571()) {
			if (!isAuraActive(player.method_5667())) continue;

			long activatedAt = AURA_ACTIVE.get(player.method_5667());
			// Example: enabled at tick 1000, then at tick 1140 elapsed is 140, which equals the
			// limit, so holding begins on that tick.
			long elapsed = server.method_3780() - activatedAt;

			// Once levitation has run out, hold the player in place at the height reached
			if (elapsed >= LEVITATION_DURATION_TICKS) {
				if (!AURA_FLOAT_Y.containsKey(player.method_5667())) {
					AURA_FLOAT_Y.put(player.method_5667(), player.method_23318());
					player.method_5875(true);
				}
				double floatY = AURA_FLOAT_Y.get(player.method_5667());
				player.method_5859(player.method_23317(), floatY, player.method_23321());
				// Resetting position, velocity and these fields on every tick, not just once,
				// stops any drift.
				player.method_18800(0, 0, 0);
				player.field_6017 = 0f;
				player.field_6037 = true;
			}
		}
	}

	public static void onPlayerDisconnect(class_3222 player) {
		// The guard keeps a disconnect from broadcasting an off payload for a player whose aura
		// was never on.
		if (isAuraActive(player.method_5667())) {
			disableAura(player);
		}
	}
}
