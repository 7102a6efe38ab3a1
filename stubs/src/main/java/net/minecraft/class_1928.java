// Stand-in for Minecraft 1.21.1 (intermediary names): GameRules, with Key, Type, Rule, BooleanRule and Category.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class class_1928 {
	private static final Map<class_4313<?>, class_4314<?>> RULE_TYPES = new LinkedHashMap<>();
	private final Map<class_4313<?>, class_4315<?>> rules = new LinkedHashMap<>();

	public class_1928() { RULE_TYPES.forEach((key, type) -> rules.put(key, type.factory.get())); }

	public static <T extends class_4315<T>> class_4313<T> method_8359(String name, class_5198 category, class_4314<T> type) {
		class_4313<T> key = new class_4313<>(name, category);
		// A second rule with the same name is simply added here, since keys are new objects each
		// time; Minecraft's registration throws on a duplicate name.
		RULE_TYPES.put(key, type);
		return key;
	}

	@SuppressWarnings("unchecked")
	public <T extends class_4315<T>> T method_20746(class_4313<T> key) { return (T) rules.get(key); }

	public boolean method_8355(class_4313<class_4310> key) { return method_20746(key).method_20753(); }

	Map<class_4313<?>, class_4315<?>> rules() { return rules; }

	public static final class class_4313<T extends class_4315<T>> {
		private final String name;

		public class_4313(String name, class_5198 category) { this.name = name; }

		public String method_20771() { return name; }
	}

	public static class class_4314<T extends class_4315<T>> {
		private final Supplier<T> factory;

		class_4314(Supplier<T> factory) { this.factory = factory; }
	}

	public abstract static class class_4315<T extends class_4315<T>> {
		public abstract void method_20777(String value);
	}

	public static class class_4310 extends class_4315<class_4310> {
		private boolean value;

		private class_4310(boolean value) { this.value = value; }

		public static class_4314<class_4310> method_20759(boolean initialValue) { return new class_4314<>(() -> new class_4310(initialValue)); }

		public boolean method_20753() { return value; }

		public void method_20777(String value) { this.value = Boolean.parseBoolean(value); }
	}

	public enum class_5198 {
		field_24095
	}
}
