// Stand-in for Minecraft 1.21.1 (intermediary names): PlayerManager.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3324 {
	private final List<class_3222> players = new ArrayList<>();

	public List<class_3222> method_14571() { return players; }

	public class_3222 method_14602(UUID uuid) { return players.stream().filter(p -> p.method_5667().equals(uuid)).findFirst().orElse(null); }

	public class_3222 method_14566(String name) {
		// Exact case here; the game ignores case when matching names.
		return players.stream().filter(p -> p.method_5477().getString().equals(name)).findFirst().orElse(null);
	}
}
