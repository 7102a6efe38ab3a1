// Stand-in for Minecraft 1.21.1 (intermediary names): KeyBinding.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
	static final Map<String, class_304> field_1657 = new HashMap<>();
	int field_1661;

	/**
	 * Type, code and category are ignored here.
	 */
	public class_304(String translationKey, class_3675.class_307 type, int code, String category) { field_1657.put(translationKey, this); }

	public boolean method_1436() {
		if (field_1661 == 0) return false;
		field_1661--;
		return true;
	}
}
