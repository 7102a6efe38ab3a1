// Stand-in for Minecraft 1.21.1 (intermediary names): FallingBlockEntity: falls, then sets its block where it lands.
package net.minecraft;

public class class_1540 extends class_1297 {
	private class_2680 field_7188 = class_2246.field_10102.method_9564();
	public int field_7192;
	public boolean field_7193 = true;
	private class_2338 fallingBlockPos;

	public class_1540(class_1299<? extends class_1540> type, class_1937 world) { super(type, world); }

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
	}

	public void method_6963(class_2338 pos) { fallingBlockPos = pos; }

	public class_2680 method_6962() { return field_7188; }

	@Override
	double gravity() { return 0.04; }

	@Override
	public void method_5773() {
		field_7192++;
		super.method_5773();
		if (method_37908().method_8608()) return;
		if (method_24828()) {
			// A spot that is not air only discards the entity here; the game may drop the block as
			// an item.
			if (method_37908().method_8320(method_24515()).method_26215()) method_37908().method_8652(method_24515(), field_7188, 3);
			method_31472();
		} else if (field_7192 > 600) {
			method_31472();
		}
	}
}
