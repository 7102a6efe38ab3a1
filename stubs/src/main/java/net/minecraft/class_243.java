// Stand-in for Minecraft 1.21.1 (intermediary names): Vec3d.
package net.minecraft;

public class class_243 implements class_2374 {
	public static final class_243 field_1353 = new class_243(0, 0, 0);
	public final double field_1352, field_1351, field_1350;

	public class_243(double x, double y, double z) {
		field_1352 = x;
		field_1351 = y;
		field_1350 = z;
	}

	public class_243 method_1019(class_243 v) { return method_1031(v.field_1352, v.field_1351, v.field_1350); }

	public class_243 method_1020(class_243 v) { return method_1031(-v.field_1352, -v.field_1351, -v.field_1350); }

	public class_243 method_1021(double f) { return new class_243(field_1352 * f, field_1351 * f, field_1350 * f); }

	public double method_1022(class_243 v) { return Math.sqrt(method_1025(v)); }

	public double method_1025(class_243 v) {
		double dx = v.field_1352 - field_1352, dy = v.field_1351 - field_1351, dz = v.field_1350 - field_1350;
		return dx * dx + dy * dy + dz * dz;
	}

	public class_243 method_1029() {
		double length = method_1033();
		return length < 1.0E-4 ? field_1353 : method_1021(1 / length);
	}

	public class_243 method_1031(double x, double y, double z) { return new class_243(field_1352 + x, field_1351 + y, field_1350 + z); }

	public double method_1033() { return Math.sqrt(field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350); }

	public class_243 method_1036(class_243 v) {
		return new class_243(field_1351 * v.field_1350 - field_1350 * v.field_1351, field_1350 * v.field_1352 - field_1352 * v.field_1350,
				field_1352 * v.field_1351 - field_1351 * v.field_1352);
	}

	public class_243 method_22882() { return method_1021(-1); }

	public double method_37267() { return Math.sqrt(field_1352 * field_1352 + field_1350 * field_1350); }

	public double method_10216() { return field_1352; }

	public double method_10214() { return field_1351; }

	public double method_10215() { return field_1350; }

	@Override
	public boolean equals(Object o) {
		// Compares with ==, so 0.0 equals -0.0 and NaN never matches; the game compares with
		// Double.compare.
		return o instanceof class_243 v && v.field_1352 == field_1352 && v.field_1351 == field_1351 && v.field_1350 == field_1350;
	}

	@Override
	public int hashCode() { return java.util.Objects.hash(field_1352, field_1351, field_1350); }

	@Override
	public String toString() { return String.format("%.2f %.2f %.2f", field_1352, field_1351, field_1350); }
}
