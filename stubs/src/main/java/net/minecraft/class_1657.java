// Stand-in for Minecraft 1.21.1 (intermediary names): PlayerEntity, its equipment kept in its inventory.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
	private final class_1661 inventory = new class_1661(this);
	private final String name;

	protected class_1657(class_1937 world, String name) {
		super(class_1299.field_6097, world);
		this.name = name;
	}

	public static class_5132.class_5133 method_26956() {
		return method_26827().method_26868(class_5134.field_23721, 1).method_26868(class_5134.field_23719, 0.1);
	}

	public class_1661 method_31548() { return inventory; }

	@Override
	public class_2561 method_5477() { return class_2561.method_43470(name); }

	@Override
	public class_3419 method_5634() { return class_3419.field_15248; }

	@Override
	public class_1799 method_6118(class_1304 slot) {
		return switch (slot) {
			case field_6173 -> inventory.method_5438(inventory.field_7545);
			case field_6171 -> inventory.method_5438(40);
			default -> inventory.method_5438(36 + slot.method_5927());
		};
	}

	@Override
	public void method_5673(class_1304 slot, class_1799 stack) {
		inventory.method_5447(switch (slot) {
			case field_6173 -> inventory.field_7545;
			case field_6171 -> 40;
			default -> 36 + slot.method_5927();
		}, stack);
	}

	@Override
	public void method_5773() {
		field_6283 = field_6241 = method_36454();
		super.method_5773();
		if (!method_37908().method_8608()) inventory.method_7381();
	}
}
