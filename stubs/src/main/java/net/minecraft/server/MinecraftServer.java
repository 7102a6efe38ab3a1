// Stand-in for Minecraft 1.21.1: the integrated server, with one flat overworld.
package net.minecraft.server;

import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1928;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
	private final class_3324 playerManager = new class_3324();
	private final class_1928 gameRules = new class_1928();
	private final class_3218 overworld = new class_3218(this);
	private int ticks;

	public Iterable<class_3218> method_3738() { return List.of(overworld); }

	public class_3218 method_30002() { return overworld; }

	public class_3324 method_3760() { return playerManager; }

	public class_1928 method_3767() { return gameRules; }

	public int method_3780() { return ticks; }

	/**
	 * Fabric's start-of-tick event never fires here, though the game fires it first.
	 */
	public void method_3748() {
		ticks++;
		overworld.tick();
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}
}
