/*
 * Eye hitbox for the armored titan, which inherits everything from TitanEyeEntity unchanged.
 */
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1937;

public class ArmoredTitanEyeEntity extends TitanEyeEntity {
	public ArmoredTitanEyeEntity(class_1299<? extends ArmoredTitanEyeEntity> type, class_1937 world) {
		super(type, world);
	}
}
