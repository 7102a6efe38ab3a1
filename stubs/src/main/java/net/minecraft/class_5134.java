// Stand-in for Minecraft 1.21.1 (intermediary names): EntityAttributes.
package net.minecraft;

public class class_5134 {
	public static final class_6880<class_1320> field_23716 = register("generic.max_health", 20);
	public static final class_6880<class_1320> field_23717 = register("generic.follow_range", 32);
	public static final class_6880<class_1320> field_23718 = register("generic.knockback_resistance", 0);
	public static final class_6880<class_1320> field_23719 = register("generic.movement_speed", 0.7);
	public static final class_6880<class_1320> field_23721 = register("generic.attack_damage", 2);
	public static final class_6880<class_1320> field_23724 = register("generic.armor", 0);
	public static final class_6880<class_1320> field_47761 = register("generic.step_height", 0.6);

	/**
	 * No clamping; Minecraft clamps attribute values to set bounds.
	 */
	private static class_6880<class_1320> register(String id, double fallback) {
		return new class_6880.class_6883<>(new class_5321<>(class_2960.method_12829("attribute"), class_2960.method_12829(id)), new class_1320(fallback));
	}
}
