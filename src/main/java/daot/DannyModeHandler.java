package daot;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class DannyModeHandler {
	/** Damage factor decided for a player's next hit, applied to that hit's amount. */
	public static final Map<UUID, Float> PENDING_DAMAGE_MULTIPLIERS = new HashMap<>();
	private static final Set<UUID> ACTIVE = new HashSet<>();

	public static boolean isDannyModeActive(UUID playerUuid) {
		return ACTIVE.contains(playerUuid);
	}

	public static void setDannyMode(UUID playerUuid, boolean active) {
		if (active) ACTIVE.add(playerUuid);
		else ACTIVE.remove(playerUuid);
	}
}
