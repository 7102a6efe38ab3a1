// Stand-in for Minecraft 1.21.1 (intermediary names): TypedActionResult.
package net.minecraft;

public record class_1271<T>(boolean consumed, T value) {
	public static <T> class_1271<T> method_22428(T value) { return new class_1271<>(true, value); }

	public static <T> class_1271<T> method_22430(T value) { return new class_1271<>(false, value); }
}
