package daot;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_3222;

/** Players holding a blade block; the block breaks on the first hit it takes. */
public class BladeBlockTracker {
	private static final Set<UUID> BLOCKING = new HashSet<>();

	public static boolean isBlocking(class_3222 player) {
		return BLOCKING.contains(player.method_5667());
	}

	public static void startBlocking(class_3222 player) {
		BLOCKING.add(player.method_5667());
	}

	public static void breakBlock(class_3222 player) {
		BLOCKING.remove(player.method_5667());
	}
}
