/*
 * Armored titan kind: a TitanEntity with no state or behavior of its own.
 */
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1937;

public class ArmoredTitanEntity extends TitanEntity {
	public ArmoredTitanEntity(class_1299<? extends ArmoredTitanEntity> type, class_1937 world) {
		super(type, world);
	}
}
