// Stand-in for Minecraft 1.21.1 (intermediary names): ActiveTargetGoal.
package net.minecraft;

import java.util.Comparator;
import java.util.function.Predicate;

public class class_1400<T extends class_1309> extends class_1405 {
	private final Class<T> targetClass;
	private final int reciprocalChance;
	private final Predicate<class_1309> predicate;
	private class_1309 found;

	/**
	 * checkVisibility and checkCanNavigate are ignored here, unlike the game, so walls or
	 * unreachable targets never stop a match.
	 */
	public class_1400(class_1308 mob, Class<T> targetClass, int reciprocalChance, boolean checkVisibility, boolean checkCanNavigate,
			Predicate<class_1309> predicate) {
		super(mob);
		this.targetClass = targetClass;
		this.reciprocalChance = reciprocalChance;
		this.predicate = predicate;
	}

	public boolean method_6264() {
		if (reciprocalChance > 0 && mob.field_5974.method_43048(reciprocalChance) != 0) return false;
		double range = mob.method_45325(class_5134.field_23717);
		found = mob.method_37908().method_8390(targetClass, mob.method_5829().method_1014(range),
						e -> e != mob && e.method_5805() && (predicate == null || predicate.test(e)))
				.stream().min(Comparator.comparingDouble(mob::method_5858)).orElse(null);
		return found != null;
	}

	public void method_6269() { mob.method_5980(found); }
}
