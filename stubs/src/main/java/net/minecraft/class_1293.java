// Stand-in for Minecraft 1.21.1 (intermediary names): StatusEffectInstance.
package net.minecraft;

public class class_1293 {
	private final class_6880<class_1291> type;
	private final int amplifier;
	private int duration;

	public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean visible) {
		this(type, duration, amplifier, ambient, visible, visible);
	}

	/**
	 * The ambient, visible and icon flags are ignored here, unlike Minecraft, which stores them.
	 */
	public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public class_6880<class_1291> method_5579() { return type; }

	public int method_5584() { return duration; }

	public int method_5578() { return amplifier; }

	boolean tick() { return --duration > 0; }
}
