/*
 * Eye hitbox of the attack titan; TitanEyeEntity supplies all of its behavior.
 */
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1937;

public class AttackTitanEyeEntity extends TitanEyeEntity {
	public AttackTitanEyeEntity(class_1299<? extends AttackTitanEyeEntity> type, class_1937 world) {
		super(type, world);
	}
}
