// Stand-in for Minecraft 1.21.1 (intermediary names): Blocks.
package net.minecraft;

public class class_2246 {
	public static final class_2248 field_10124 = new class_2248(0);
	public static final class_2248 field_10102 = new class_2248(0.5F);
	public static final class_2248 field_10382 = new class_2404(100);
	public static final class_2248 field_10219 = new class_2248(0.6F);
	public static final class_2248 field_10566 = new class_2248(0.5F);
	public static final class_2248 field_10340 = new class_2248(1.5F);
	public static final class_2248 field_9987 = new class_2248(-1);
}
