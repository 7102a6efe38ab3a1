// Stand-in for Minecraft 1.21.1 (intermediary names): SimpleRegistry, defaulted when given a default id.
package net.minecraft;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2370<T> implements class_7922<T> {
	private final Map<class_2960, T> byId = new LinkedHashMap<>();
	private final Map<T, class_2960> ids = new HashMap<>();
	private final class_2960 defaultId;

	public class_2370(class_2960 defaultId) { this.defaultId = defaultId; }

	void add(class_2960 id, T entry) {
		if (byId.putIfAbsent(id, entry) != null) throw new IllegalStateException("Duplicate registration " + id);
		ids.put(entry, id);
	}

	public class_2960 method_10221(T value) { return ids.getOrDefault(value, defaultId); }

	public T method_10223(class_2960 id) {
		T value = byId.get(id);
		return value != null || defaultId == null ? value : byId.get(defaultId);
	}

	public Iterator<T> iterator() { return byId.values().iterator(); }
}
