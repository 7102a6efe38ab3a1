// Stand-in for Minecraft 1.21.1 (intermediary names): DefaultAttributeContainer and its Builder.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5132 {
	private final Map<class_6880<class_1320>, Double> values;

	private class_5132(Map<class_6880<class_1320>, Double> values) { this.values = values; }

	public double method_26864(class_6880<class_1320> attribute) {
		Double value = values.get(attribute);
		if (value == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
		return value;
	}

	public static class class_5133 {
		private final Map<class_6880<class_1320>, Double> values = new HashMap<>();

		public class_5133 method_26868(class_6880<class_1320> attribute, double value) {
			values.put(attribute, value);
			return this;
		}

		public class_5133 method_26866(class_6880<class_1320> attribute) { return method_26868(attribute, attribute.comp_349().fallback); }

		public class_5132 method_26867() { return new class_5132(Map.copyOf(values)); }
	}
}
