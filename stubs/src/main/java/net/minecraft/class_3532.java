// Stand-in for Minecraft 1.21.1 (intermediary names): MathHelper.
package net.minecraft;

public class class_3532 {
	public static float method_15393(float degrees) {
		float f = degrees % 360.0F;
		return f >= 180.0F ? f - 360.0F : f < -180.0F ? f + 360.0F : f;
	}

	public static float method_17821(float delta, float start, float end) { return start + delta * method_15393(end - start); }
}
