// Stand-in for Minecraft 1.21.1 (intermediary names): DamageTypeTags.
package net.minecraft;

import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class class_8103 {
	public static final class_6862<class_8110> field_42247 = tag("is_projectile",
			"arrow", "trident", "mob_projectile", "spit", "fireball", "unattributed_fireball", "wither_skull", "thrown", "wind_charge");
	public static final class_6862<class_8110> field_42249 = tag("is_explosion", "fireworks", "explosion", "player_explosion", "bad_respawn_point");

	private static class_6862<class_8110> tag(String id, String... types) {
		Set<Object> members = Stream.of(types).map(class_8111::key).collect(Collectors.toSet());
		return new class_6862<>(class_2960.method_12829(id), members);
	}
}
