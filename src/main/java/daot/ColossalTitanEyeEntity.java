/*
 * Eye hitbox for the colossal titan; all of its behavior comes from TitanEyeEntity.
 */
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1937;

public class ColossalTitanEyeEntity extends TitanEyeEntity {
	public ColossalTitanEyeEntity(class_1299<? extends ColossalTitanEyeEntity> type, class_1937 world) {
		super(type, world);
	}
}
