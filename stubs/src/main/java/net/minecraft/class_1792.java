// Stand-in for Minecraft 1.21.1 (intermediary names): Item, with Settings and TooltipContext.
package net.minecraft;

import java.util.List;

public class class_1792 {
	private final class_4174 food;

	public class_1792(class_1793 settings) { food = settings.food; }

	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		if (food == null) return class_1271.method_22430(user.method_5998(hand));
		// Eating starts here even when hunger is full; the game first checks whether the player
		// can eat.
		user.method_6019(hand);
		return class_1271.method_22428(user.method_5998(hand));
	}

	public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
		// One item is only removed here: no hunger is restored, and creative mode still consumes
		// it.
		if (food != null) stack.method_7934(1);
		return stack;
	}

	public int method_7881(class_1799 stack, class_1309 user) { return food != null ? 32 : 0; }

	public class_1839 method_7853(class_1799 stack) { return food != null ? class_1839.field_8950 : class_1839.field_8952; }

	public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
	}

	public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
	}

	public class_2561 method_7848() { return class_2561.method_43470(class_7923.field_41178.method_10221(this).englishName()); }

	public class_2561 method_7864(class_1799 stack) { return method_7848(); }

	public static class class_1793 {
		class_4174 food;

		public class_1793 method_7889(int maxCount) { return this; }

		public class_1793 method_19265(class_4174 food) {
			this.food = food;
			return this;
		}
	}

	public interface class_9635 {
		class_9635 field_51353 = new class_9635() {};
	}
}
