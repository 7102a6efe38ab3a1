// Stand-in for Minecraft 1.21.1 (intermediary names): Items.
package net.minecraft;

public class class_1802 {
	public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
	public static final class_1792 field_8229 = register("bread", new class_1792(new class_1792.class_1793().method_19265(new class_4174(5, 6.0F))));

	private static class_1792 register(String id, class_1792 item) {
		return class_2378.method_10230(class_7923.field_41178, class_2960.method_12829(id), item);
	}
}
