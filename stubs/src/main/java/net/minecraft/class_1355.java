// Stand-in for Minecraft 1.21.1 (intermediary names): GoalSelector, with the game's rules: priority order and controls.
package net.minecraft;

import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class class_1355 {
	private final Set<class_4135> goals = new LinkedHashSet<>();

	public void method_6277(int priority, class_1352 goal) { goals.add(new class_4135(priority, goal)); }

	public Set<class_4135> method_35115() { return goals; }

	void tick() {
		Map<class_1352.class_4134, class_4135> holders = new EnumMap<>(class_1352.class_4134.class);
		for (class_4135 g : goals) {
			// There is no set of disabled controls here. The game's selector also stops a running
			// goal whose controls are disabled.
			if (g.running && !g.goal.method_6266()) g.stop();
			if (g.running) g.goal.controls.forEach(c -> holders.put(c, g));
		}
		for (class_4135 g : goals.stream().sorted(Comparator.comparingInt(g -> g.priority)).toList()) {
			if (g.running || !g.goal.controls.stream().allMatch(c -> replaceable(holders.get(c), g)) || !g.goal.method_6264()) continue;
			for (class_1352.class_4134 c : g.goal.controls) {
				class_4135 holder = holders.get(c);
				if (holder != null) {
					holder.stop();
					holders.values().removeIf(h -> h == holder);
				}
				holders.put(c, g);
			}
			g.running = true;
			g.goal.method_6269();
		}
		goals.stream().filter(g -> g.running).toList().forEach(g -> g.goal.method_6268());
	}

	private static boolean replaceable(class_4135 holder, class_4135 goal) {
		return holder == null || holder.goal.method_6267() && goal.priority < holder.priority;
	}
}
