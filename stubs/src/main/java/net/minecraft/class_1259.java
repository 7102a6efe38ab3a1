// Stand-in for Minecraft 1.21.1 (intermediary names): BossBar, its Color and Style.
package net.minecraft;

public abstract class class_1259 {
	private final class_2561 name;
	private float percent = 1.0F;

	protected class_1259(class_2561 name, class_1260 color, class_1261 style) { this.name = name; }

	public class_2561 method_5414() { return name; }

	public void method_5408(float percent) { this.percent = percent; }

	public enum class_1260 {
		field_5782
	}

	public enum class_1261 {
		field_5791
	}
}
