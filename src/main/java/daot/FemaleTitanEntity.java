/*
 * Female titan kind, a TitanEntity subtype that adds nothing.
 */
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1937;

public class FemaleTitanEntity extends TitanEntity {
	public FemaleTitanEntity(class_1299<? extends FemaleTitanEntity> type, class_1937 world) {
		super(type, world);
	}
}
