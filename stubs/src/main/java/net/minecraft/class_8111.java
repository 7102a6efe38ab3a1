// Stand-in for Minecraft 1.21.1 (intermediary names): DamageTypes.
package net.minecraft;

public class class_8111 {
	public static final class_5321<class_8110> field_42345 = key("fall");
	public static final class_5321<class_8110> field_42347 = key("out_of_world");
	public static final class_5321<class_8110> field_42348 = key("generic");
	public static final class_5321<class_8110> field_44869 = key("generic_kill");

	public static class_5321<class_8110> key(String id) {
		return new class_5321<>(class_2960.method_12829("damage_type"), class_2960.method_12829(id));
	}
}
