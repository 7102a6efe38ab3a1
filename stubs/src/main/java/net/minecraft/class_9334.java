// Stand-in for Minecraft 1.21.1 (intermediary names): DataComponentTypes.
package net.minecraft;

public class class_9334 {
	public static final class_9331<class_9279> field_49628 = class_2378.method_10230(class_7923.field_49658,
			class_2960.method_12829("custom_data"), class_9331.<class_9279>method_57873().method_57880());
}
