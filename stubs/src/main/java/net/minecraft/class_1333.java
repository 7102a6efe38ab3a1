// Stand-in for Minecraft 1.21.1 (intermediary names): LookControl, which here also turns the body toward what it looks at.
package net.minecraft;

public class class_1333 {
	private final class_1308 mob;
	private class_243 target;

	class_1333(class_1308 mob) { this.mob = mob; }

	public void method_35111(class_1297 entity) { target = entity.method_33571(); }

	public void method_20248(double x, double y, double z) { target = new class_243(x, y, z); }

	static float yawTo(double dx, double dz) { return (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F; }

	void tick() {
		if (target == null) return;
		double dx = target.field_1352 - mob.x, dy = target.field_1351 - mob.method_23320(), dz = target.field_1350 - mob.z;
		if (dx * dx + dz * dz > 1.0E-6) {
			// The whole turn is applied at once here; the game limits each tick's change to
			// maximum yaw and pitch speeds.
			mob.method_36456(yawTo(dx, dz));
			mob.field_6283 = mob.field_6241 = mob.method_36454();
		}
		mob.method_36457((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
		target = null;
	}
}
