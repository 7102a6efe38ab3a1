// Stand-in for Minecraft 1.21.1 (intermediary names): ParticleTypes.
package net.minecraft;

public class class_2398 {
	/**
	 * Unregistered here; the game registers each type.
	 */
	public static final class_2400 field_11204 = new class_2400();
	public static final class_2400 field_11205 = new class_2400();
	public static final class_2396<class_2388> field_11217 = new class_2396<>();
	public static final class_2400 field_11236 = new class_2400();
}
