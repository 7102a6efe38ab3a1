/*
 * Attack titan kind: a TitanEntity that adds no state or behavior.
 */
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1937;

public class AttackTitanEntity extends TitanEntity {
	public AttackTitanEntity(class_1299<? extends AttackTitanEntity> type, class_1937 world) {
		super(type, world);
	}
}
