// Stand-in for Minecraft 1.21.1 (intermediary names): MobEntity: goal and target selectors, navigation, look control.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
	protected final class_1355 field_6201 = new class_1355(), field_6185 = new class_1355();
	private final class_1408 navigation = new class_1408(this);
	private final class_1333 lookControl = new class_1333(this);
	private class_1309 target;
	private boolean persistent, aiDisabled;

	protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
		super(type, world);
		if (!world.method_8608()) method_5959();
	}

	protected void method_5959() {
	}

	public static class_5132.class_5133 method_26828() { return method_26827().method_26868(class_5134.field_23717, 16); }

	public class_1408 method_5942() { return navigation; }

	public class_1333 method_5988() { return lookControl; }

	public class_1309 method_5968() { return target; }

	public void method_5980(class_1309 target) { this.target = target; }

	public void method_5971() { persistent = true; }

	public void method_5977(boolean aiDisabled) { this.aiDisabled = aiDisabled; }

	public boolean method_5974(double distanceSquared) { return true; }

	@Override
	public void method_5773() {
		super.method_5773();
		if (method_37908().method_8608() || !method_5805()) return;
		if (!persistent) {
			double nearest = method_37908().method_18456().stream().mapToDouble(this::method_5858).min().orElse(0);
			// Only the despawn beyond 128 blocks is done here. The game also gives mobs idle for
			// over 600 ticks and farther than 32 blocks a random chance to despawn.
			if (nearest > 128 * 128 && method_5974(nearest)) {
				method_31472();
				return;
			}
		}
		if (aiDisabled) return;
		field_6185.tick();
		field_6201.tick();
		navigation.tick();
		lookControl.tick();
	}
}
