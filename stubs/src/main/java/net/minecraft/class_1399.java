// Stand-in for Minecraft 1.21.1 (intermediary names): RevengeGoal.
package net.minecraft;

import java.util.Arrays;

public class class_1399 extends class_1405 {
	private final Class<?>[] noRevengeTypes;
	private int lastAttackedTime;

	public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
		super(mob);
		this.noRevengeTypes = noRevengeTypes;
	}

	public boolean method_6264() {
		class_1309 attacker = mob.method_6065();
		return attacker != null && attacker.method_5805() && mob.method_6117() != lastAttackedTime
				&& Arrays.stream(noRevengeTypes).noneMatch(t -> t.isInstance(attacker));
	}

	public void method_6269() {
		mob.method_5980(mob.method_6065());
		lastAttackedTime = mob.method_6117();
	}
}
