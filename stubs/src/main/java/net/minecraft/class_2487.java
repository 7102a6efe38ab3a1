// Stand-in for Minecraft 1.21.1 (intermediary names): NbtCompound, holding its primitive values as Java values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 implements class_2520 {
	private final Map<String, Object> entries = new LinkedHashMap<>();

	public Set<String> method_10541() { return entries.keySet(); }

	public boolean method_10545(String key) { return entries.containsKey(key); }

	public void method_10556(String key, boolean value) { entries.put(key, value); }

	public void method_10582(String key, String value) { entries.put(key, value); }

	public void method_10569(String key, int value) { entries.put(key, value); }

	public class_2520 method_10566(String key, class_2520 value) {
		return entries.put(key, value) instanceof class_2520 old ? old : null;
	}

	/**
	 * Only a stored boolean reads as true here; Minecraft reads the key as a byte, so any nonzero
	 * number stored under it also gives true.
	 */
	public boolean method_10577(String key) { return entries.get(key) instanceof Boolean b && b; }

	public String method_10558(String key) { return entries.get(key) instanceof String s ? s : ""; }

	/**
	 * Only a stored int reads back here; Minecraft converts any stored number.
	 */
	public int method_10550(String key) { return entries.get(key) instanceof Integer i ? i : 0; }

	public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); }

	public class_2487 method_10553() {
		class_2487 copy = new class_2487();
		entries.forEach((k, v) -> copy.entries.put(k, v instanceof class_2520 e ? e.method_10707() : v));
		return copy;
	}

	public class_2520 method_10707() { return method_10553(); }

	@Override
	public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }

	@Override
	public int hashCode() { return entries.hashCode(); }
}
