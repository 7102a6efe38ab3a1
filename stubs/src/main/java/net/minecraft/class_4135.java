// Stand-in for Minecraft 1.21.1 (intermediary names): PrioritizedGoal.
package net.minecraft;

public class class_4135 {
	final int priority;
	final class_1352 goal;
	boolean running;

	class_4135(int priority, class_1352 goal) {
		this.priority = priority;
		this.goal = goal;
	}

	/**
	 * The game skips goals not running.
	 */
	void stop() {
		running = false;
		goal.method_6270();
	}
}
