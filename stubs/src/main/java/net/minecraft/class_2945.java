// Stand-in for Minecraft 1.21.1 (intermediary names): DataTracker and its Builder.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2945 {
	private static int nextId;
	private final Map<class_2940<?>, Object> entries;

	private class_2945(Map<class_2940<?>, Object> entries) { this.entries = entries; }

	/**
	 * Ids come from one global counter, ignoring owner; the game counts per entity class.
	 */
	public static <T> class_2940<T> method_12791(Class<? extends class_9221> owner, class_2941<T> handler) {
		return new class_2940<>(nextId++, handler);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_12789(class_2940<T> data) {
		if (!entries.containsKey(data)) throw new IllegalArgumentException("Unknown tracked data " + data);
		return (T) entries.get(data);
	}

	/**
	 * The entity is never notified.
	 */
	public <T> void method_12778(class_2940<T> data, T value) {
		method_12789(data);
		entries.put(data, value);
	}

	void copyFrom(class_2945 other) { entries.putAll(other.entries); }

	public static class class_9222 {
		private final Map<class_2940<?>, Object> entries = new LinkedHashMap<>();

		public class_9222(class_9221 entity) {
		}

		public <T> class_9222 method_56912(class_2940<T> data, T value) {
			entries.put(data, value);
			return this;
		}

		public class_2945 method_56911() { return new class_2945(entries); }
	}
}
