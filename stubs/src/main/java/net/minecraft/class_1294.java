// Stand-in for Minecraft 1.21.1 (intermediary names): StatusEffects.
package net.minecraft;

public class class_1294 {
	public static final class_6880<class_1291> field_5902 = register("levitation");
	public static final class_6880<class_1291> field_5904 = register("speed");
	public static final class_6880<class_1291> field_5907 = register("resistance");
	public static final class_6880<class_1291> field_5909 = register("slowness");
	public static final class_6880<class_1291> field_5911 = register("weakness");
	public static final class_6880<class_1291> field_5916 = register("nausea");

	private static class_6880<class_1291> register(String id) {
		// These effects enter no registry here, unlike Minecraft, which registers each one.
		return new class_6880.class_6883<>(new class_5321<>(class_2960.method_12829("mob_effect"), class_2960.method_12829(id)), new class_1291());
	}
}
