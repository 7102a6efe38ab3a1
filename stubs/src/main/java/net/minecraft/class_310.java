// Stand-in for Minecraft 1.21.1 (intermediary names): MinecraftClient.
package net.minecraft;

public class class_310 {
	private static class_310 instance;
	private static final class_634 NETWORK_HANDLER = new class_634();
	public class_746 field_1724;
	public final class_638 field_1687;

	public class_310(class_638 world) {
		field_1687 = world;
		instance = this;
	}

	public static class_310 method_1551() { return instance; }

	/**
	 * The game returns the player's own handler.
	 */
	public class_634 method_1562() { return field_1724 == null ? null : NETWORK_HANDLER; }
}
