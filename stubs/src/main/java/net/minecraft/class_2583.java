// Stand-in for Minecraft 1.21.1 (intermediary names): Style (the color is kept as its Formatting).
package net.minecraft;

public class class_2583 {
	public static final class_2583 field_24360 = new class_2583(null, null, null, null);
	private final class_124 color;
	private final Boolean bold, italic, obfuscated;

	private class_2583(class_124 color, Boolean bold, Boolean italic, Boolean obfuscated) {
		this.color = color;
		this.bold = bold;
		this.italic = italic;
		this.obfuscated = obfuscated;
	}

	public class_2583 method_10977(class_124 color) { return new class_2583(color, bold, italic, obfuscated); }

	public class_2583 method_10982(Boolean bold) { return new class_2583(color, bold, italic, obfuscated); }

	public class_2583 method_36141(Boolean obfuscated) { return new class_2583(color, bold, italic, obfuscated); }

	public class_124 method_10973() { return color; }

	public boolean method_10984() { return bold == Boolean.TRUE; }

	class_2583 withFormatting(class_124 f) {
		return switch (f) {
			case field_1067 -> method_10982(true);
			case field_1056 -> new class_2583(color, bold, true, obfuscated);
			// Any other formatting, even a modifier or reset, becomes the color; the game keeps
			// colors only for color formattings.
			default -> method_10977(f);
		};
	}

	class_2583 withParent(class_2583 parent) {
		return new class_2583(color != null ? color : parent.color, bold != null ? bold : parent.bold,
				italic != null ? italic : parent.italic, obfuscated != null ? obfuscated : parent.obfuscated);
	}
}
