// Stand-in for Minecraft 1.21.1 (intermediary names): ArmorMaterials.
package net.minecraft;

public class class_1740 {
	public static final class_6880<class_1741> field_21977 = new class_6880.class_6883<>(
			new class_5321<>(class_2960.method_12829("armor_material"), class_2960.method_12829("netherite")), new class_1741(15));
}
