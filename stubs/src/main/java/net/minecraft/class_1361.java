// Stand-in for Minecraft 1.21.1 (intermediary names): LookAtEntityGoal.
package net.minecraft;

import java.util.Comparator;
import java.util.EnumSet;

public class class_1361 extends class_1352 {
	private final class_1308 mob;
	private final Class<? extends class_1309> targetType;
	private final float range;
	private class_1309 target;
	private int lookTime;

	public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
		this.mob = mob;
		this.targetType = targetType;
		this.range = range;
		method_6265(EnumSet.of(class_4134.field_18406));
	}

	public boolean method_6264() {
		if (mob.field_5974.method_43057() >= 0.02F) return false;
		// Always the nearest match; Minecraft first looks at the mob's current attack target.
		target = mob.method_37908().method_8390(targetType, mob.method_5829().method_1014(range), e -> e != mob && e.method_5805())
				.stream().min(Comparator.comparingDouble(mob::method_5858)).orElse(null);
		return target != null;
	}

	public boolean method_6266() { return target.method_5805() && mob.method_5858(target) <= range * range && lookTime > 0; }

	public void method_6269() { lookTime = 40 + mob.field_5974.method_43048(40); }

	public void method_6270() { target = null; }

	public void method_6268() {
		mob.method_5988().method_35111(target);
		lookTime--;
	}
}
