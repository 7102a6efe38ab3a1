// Stand-in for Minecraft 1.21.1 (intermediary names): DamageSources.
package net.minecraft;

public class class_8109 {
	public static class_6880<class_8110> entry(class_5321<class_8110> key) {
		// The game reuses one registered entry per key.
		return new class_6880.class_6883<>(key, new class_8110(key.method_29177().method_12832()));
	}

	public class_1282 method_48796(class_5321<class_8110> key, class_1297 attacker) { return new class_1282(entry(key), attacker, attacker); }

	public class_1282 method_48812(class_1309 attacker) { return method_48796(class_8111.key("mob_attack"), attacker); }

	public class_1282 method_48827() { return method_48796(class_8111.field_42345, null); }
}
