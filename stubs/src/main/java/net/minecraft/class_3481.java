// Stand-in for Minecraft 1.21.1 (intermediary names): BlockTags.
package net.minecraft;

import java.util.Set;

public class class_3481 {
	public static final class_6862<class_2248> field_17754 = new class_6862<>(class_2960.method_12829("wither_immune"), Set.of(class_2246.field_9987));
}
