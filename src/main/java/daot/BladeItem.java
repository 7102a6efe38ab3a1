package daot;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/** A blade handle; a blade in place wears with use until it breaks off. */
public class BladeItem extends class_1792 {
	public static final int BLADE_DURABILITY = 100;

	public enum BladeState { EMPTY, LOADED }

	public BladeItem(class_1792.class_1793 settings) {
		super(settings);
	}

	public static BladeState getBladeState(class_1799 stack) {
		String state = data(stack).method_10558("blade_state");
		return state.isEmpty() ? BladeState.EMPTY : BladeState.valueOf(state);
	}

	public static int getBladeWear(class_1799 stack) {
		return data(stack).method_10550("blade_wear");
	}

	/** Puts a fresh blade in place. */
	public static void loadBlade(class_1799 stack) {
		setBlade(stack, BladeState.LOADED, 0);
	}

	/** Wears the blade by the amount; a worn-out blade breaks off and leaves the handle empty. */
	public static void damageBladeByAmount(class_1799 stack, int amount, class_3222 player) {
		int wear = getBladeWear(stack) + amount;
		if (wear < BLADE_DURABILITY) {
			setBlade(stack, BladeState.LOADED, wear);
		} else {
			setBlade(stack, BladeState.EMPTY, 0);
			player.method_5783(class_3417.field_15075, 0.8F, 1.0F);
		}
	}

	private static class_2487 data(class_1799 stack) {
		return stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
	}

	private static void setBlade(class_1799 stack, BladeState state, int wear) {
		class_2487 tag = data(stack);
		tag.method_10582("blade_state", state.name());
		tag.method_10569("blade_wear", wear);
		stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
	}
}
