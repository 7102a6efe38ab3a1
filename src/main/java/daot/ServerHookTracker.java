package daot;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class ServerHookTracker {
	private static final Set<UUID> DISMOUNT_FALL_IMMUNE = new HashSet<>();

	/** Whether a player who has left a titan takes no fall damage. */
	public static boolean hasDismountFallImmunity(UUID playerUuid) {
		return DISMOUNT_FALL_IMMUNE.contains(playerUuid);
	}

	public static void setDismountFallImmunity(UUID playerUuid, boolean immune) {
		if (immune) DISMOUNT_FALL_IMMUNE.add(playerUuid);
		else DISMOUNT_FALL_IMMUNE.remove(playerUuid);
	}
}
