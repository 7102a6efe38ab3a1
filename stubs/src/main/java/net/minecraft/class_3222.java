// Stand-in for Minecraft 1.21.1 (intermediary names): ServerPlayerEntity; its chat and boss bars are what its client shows.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
	public final MinecraftServer field_13995;
	public final class_3244 field_13987 = new class_3244(this);
	public final Set<class_3213> bossBars = new LinkedHashSet<>();

	public class_3222(MinecraftServer server, class_3218 world, String name) {
		super(world, name);
		field_13995 = server;
	}

	public class_3218 method_51469() { return (class_3218) method_37908(); }

	@Override
	public void method_43496(class_2561 message) { GameHost.log("chat " + method_5477().getString() + ": " + message.getString()); }
}
