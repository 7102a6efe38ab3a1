// Stand-in for Minecraft 1.21.1 (intermediary names): ItemStack with its data components.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(null, 0);
	private final class_1792 item;
	private int count;
	private final Map<class_9331<?>, Object> components = new HashMap<>();

	public class_1799(class_1792 item) { this(item, 1); }

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }

	public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }

	public void method_7934(int amount) { count -= amount; }

	public void method_7939(int count) { this.count = count; }

	@SuppressWarnings("unchecked")
	public <T> T method_57824(class_9331<? extends T> type) { return (T) components.get(type); }

	public <T> T method_57825(class_9331<? extends T> type, T fallback) {
		T value = method_57824(type);
		return value != null ? value : fallback;
	}

	@SuppressWarnings("unchecked")
	public <T> T method_57379(class_9331<? super T> type, T value) {
		return (T) (value == null ? components.remove(type) : components.put(type, value));
	}

	public <T> T method_57368(class_9331<T> type, T fallback, UnaryOperator<T> applier) {
		return method_57379(type, applier.apply(method_57825(type, fallback)));
	}

	/**
	 * Copies even empty stacks here; Minecraft returns the shared empty stack for them.
	 */
	public class_1799 method_7972() {
		class_1799 copy = new class_1799(item, count);
		copy.components.putAll(components);
		return copy;
	}

	public class_2561 method_7964() { return method_7909().method_7864(this); }

	public List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
		List<class_2561> lines = new ArrayList<>(List.of(method_7964()));
		method_7909().method_7851(this, context, lines, type);
		return lines;
	}

	public void method_7917(class_1937 world, class_1297 entity, int slot, boolean selected) {
		method_7909().method_7888(this, world, entity, slot, selected);
	}

	public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) {
		return method_7909().method_7836(world, user, hand);
	}

	public class_1799 method_7910(class_1937 world, class_1309 user) { return method_7909().method_7861(this, world, user); }

	public int method_7935(class_1309 user) { return method_7909().method_7881(this, user); }
}
