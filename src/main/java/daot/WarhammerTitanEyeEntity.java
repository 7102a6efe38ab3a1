/*
 * Eye hitbox of the warhammer titan, taking all of its behavior from TitanEyeEntity.
 */
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1937;

public class WarhammerTitanEyeEntity extends TitanEyeEntity {
	public WarhammerTitanEyeEntity(class_1299<? extends WarhammerTitanEyeEntity> type, class_1937 world) {
		super(type, world);
	}
}
