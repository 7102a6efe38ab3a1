// Stand-in for Minecraft 1.21.1 (intermediary names): BlockPos.
package net.minecraft;

public class class_2338 extends class_2382 {
	public class_2338(int x, int y, int z) { super(x, y, z); }

	public class_2338 method_10069(int x, int y, int z) { return new class_2338(method_10263() + x, method_10264() + y, method_10260() + z); }

	public class_2338 method_10074() { return method_10069(0, -1, 0); }

	public class_2338 method_10084() { return method_10069(0, 1, 0); }

	public class_2338 method_10086(int n) { return method_10069(0, n, 0); }

	public static class_2338 method_49637(double x, double y, double z) {
		return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public static class_2338 method_49638(class_2374 pos) { return method_49637(pos.method_10216(), pos.method_10214(), pos.method_10215()); }
}
