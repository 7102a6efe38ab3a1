// Stand-in for Minecraft 1.21.1 (intermediary names): ArmorItem and its Type.
package net.minecraft;

public class class_1738 extends class_1792 {
	/**
	 * Material and type are dropped here; Minecraft's ArmorItem keeps both.
	 */
	public class_1738(class_6880<class_1741> material, class_8051 type, class_1792.class_1793 settings) { super(settings); }

	public enum class_8051 {
		field_41934, field_41935
	}
}
