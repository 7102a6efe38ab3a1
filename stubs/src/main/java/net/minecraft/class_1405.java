// Stand-in for Minecraft 1.21.1 (intermediary names): TrackTargetGoal.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1405 extends class_1352 {
	protected final class_1308 mob;

	protected class_1405(class_1308 mob) {
		this.mob = mob;
		method_6265(EnumSet.of(class_4134.field_18408));
	}

	public boolean method_6266() {
		class_1309 target = mob.method_5968();
		double range = mob.method_45325(class_5134.field_23717);
		return target != null && target.method_5805() && mob.method_5858(target) <= range * range;
	}

	public void method_6270() { mob.method_5980(null); }
}
