/*
 * Map from a player's UUID to the LacedFoodData recorded on injection; the methods here only add
 * or replace entries.
 */
package daot;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;

/** Players injected through laced food, with what injected them. */
public class VillagerTransformTracker {
	private static final Map<UUID, LacedFoodData> INJECTED = new HashMap<>();

	public static boolean isPlayerInjected(class_3222 player) {
		return INJECTED.containsKey(player.method_5667());
	}

	public static LacedFoodData getInjection(class_3222 player) {
		// Null for a player who was never injected.
		return INJECTED.get(player.method_5667());
	}

	public static void injectPlayer(class_3222 player, String sourceName, boolean isRoyal) {
		// Injecting again replaces the earlier source and royal flag.
		INJECTED.put(player.method_5667(), new LacedFoodData(sourceName, isRoyal));
	}
}
