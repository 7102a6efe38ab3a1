// Stand-in for Minecraft 1.21.1 (intermediary names): ArmorItem and its Type.
package net.minecraft;

public class class_1738 extends class_1792 {
	private final class_8051 type;

	public class_1738(class_6880<class_1741> material, class_8051 type, class_1792.class_1793 settings) {
		super(settings);
		this.type = type;
	}

	public class_1304 method_7685() { return type.slot; }

	public enum class_8051 {
		field_41934(class_1304.field_6169), field_41935(class_1304.field_6174);

		private final class_1304 slot;

		class_8051(class_1304 slot) { this.slot = slot; }

		public class_1304 method_48399() { return slot; }
	}
}
