/*
 * Warhammer titan kind: a TitanEntity with no extra state or behavior.
 */
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1937;

public class WarhammerTitanEntity extends TitanEntity {
	public WarhammerTitanEntity(class_1299<? extends WarhammerTitanEntity> type, class_1937 world) {
		super(type, world);
	}
}
