// Stand-in for Minecraft 1.21.1 (intermediary names): ServerWorld; sounds are printed, particles counted.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	private final MinecraftServer server;

	public class_3218(MinecraftServer server) {
		super(false, new HashMap<>());
		this.server = server;
	}

	@Override
	public MinecraftServer method_8503() { return server; }

	@Override
	@SuppressWarnings("unchecked")
	public List<class_3222> method_18456() { return (List<class_3222>) super.method_18456(); }

	public class_1297 method_14190(UUID uuid) {
		return entities.values().stream().filter(e -> e.method_5667().equals(uuid)).findFirst().orElse(null);
	}

	public void tick() { tickEntities(); }

	public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		// The requested count is returned here; Minecraft returns how many players the particles
		// were sent to.
		return count;
	}

	@Override
	public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
		GameHost.log(String.format("sound %s at %.1f %.1f %.1f", sound.method_14833(), x, y, z));
	}
}
