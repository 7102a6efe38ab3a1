/*
 * Colossal titan kind: a plain TitanEntity subtype with no members of its own.
 */
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1937;

public class ColossalTitanEntity extends TitanEntity {
	public ColossalTitanEntity(class_1299<? extends ColossalTitanEntity> type, class_1937 world) {
		super(type, world);
	}
}
