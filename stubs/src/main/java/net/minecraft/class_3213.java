// Stand-in for Minecraft 1.21.1 (intermediary names): ServerBossBar; it shows itself on each player's list of boss bars.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class class_3213 extends class_1259 {
	private final Set<class_3222> players = new LinkedHashSet<>();

	public class_3213(class_2561 name, class_1260 color, class_1261 style) { super(name, color, style); }

	/**
	 * Ignores visibility; Minecraft shows only visible bars.
	 */
	public void method_14088(class_3222 player) { if (players.add(player)) player.bossBars.add(this); }

	public void method_14089(class_3222 player) { if (players.remove(player)) player.bossBars.remove(this); }

	public void method_14094() { List.copyOf(players).forEach(this::method_14089); }
}
