/*
 * Registers seven sound events while the class initialises, one per constant in declaration order,
 * each under the mod-namespaced id from DannysAot.id.
 */
package daot;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {
	public static final class_3414 TAME_SUMMON = register("tame_summon");
	public static final class_3414 SUMMON_RAGA = register("summon_raga");
	public static final class_3414 TITAN_STOMP = register("titan_stomp");
	public static final class_3414 FLESH_IMPACT_4 = register("flesh_impact_4");
	public static final class_3414 FLESH_IMPACT_5 = register("flesh_impact_5");
	public static final class_3414 FLESH_IMPACT_6 = register("flesh_impact_6");
	public static final class_3414 FLESH_IMPACT_7 = register("flesh_impact_7");

	private static class_3414 register(String name) {
		class_2960 id = DannysAot.id(name);
		// The same id is both the registry key and the id passed to method_47908.
		return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
	}

	/** Loads the class, which registers the sounds above. */
	public static void init() {
	}
}
