// Stand-in for Minecraft 1.21.1 (intermediary names): DefaultAttributeRegistry (Fabric's attribute registry adds to it).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5135 {
	/**
	 * Only the player; Minecraft lists every living type.
	 */
	public static final Map<class_1299<? extends class_1309>, class_5132> DEFAULTS =
			new HashMap<>(Map.of(class_1299.field_6097, class_1657.method_26956().method_26867()));

	public static class_5132 method_26873(class_1299<? extends class_1309> type) { return DEFAULTS.get(type); }
}
