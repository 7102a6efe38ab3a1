// Stand-in for Minecraft 1.21.1 (intermediary names): Registries.
package net.minecraft;

public final class class_7923 {
	public static final class_7922<class_1299<?>> field_41177 = new class_2370<>(class_2960.method_12829("pig"));
	public static final class_7922<class_1792> field_41178 = new class_2370<>(class_2960.method_12829("air"));
	public static final class_2378<class_3414> field_41172 = new class_2370<>(null);
	public static final class_2378<class_9331<?>> field_49658 = new class_2370<>(null);
}
