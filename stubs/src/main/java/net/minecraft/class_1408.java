// Stand-in for Minecraft 1.21.1 (intermediary names): EntityNavigation, straight-line at speed times movement speed.
package net.minecraft;

public class class_1408 {
	private final class_1308 mob;
	private class_243 goal;
	private double speed;

	class_1408(class_1308 mob) { this.mob = mob; }

	/**
	 * Always succeeds here; Minecraft returns false when no path is found.
	 */
	public boolean method_6337(double x, double y, double z, double speed) {
		goal = new class_243(x, y, z);
		this.speed = speed;
		return true;
	}

	public boolean method_6335(class_1297 entity, double speed) { return method_6337(entity.x, entity.y, entity.z, speed); }

	public void method_6340() { goal = null; }

	public boolean method_6357() { return goal == null; }

	void tick() {
		if (goal == null) return;
		double dx = goal.field_1352 - mob.x, dz = goal.field_1350 - mob.z, distance = Math.sqrt(dx * dx + dz * dz);
		if (distance < Math.max(0.75, mob.method_17681() / 2)) {
			goal = null;
			return;
		}
		double step = Math.min(distance, speed * mob.method_45325(class_5134.field_23719));
		mob.method_18800(dx / distance * step, mob.method_18798().field_1351, dz / distance * step);
		mob.method_36456(class_1333.yawTo(dx, dz));
		mob.field_6283 = mob.method_36454();
	}
}
