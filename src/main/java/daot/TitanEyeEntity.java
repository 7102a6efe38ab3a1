/*
 * Shared base of the per-titan eye hitboxes; its constructor calls method_5875(true) on every
 * instance, subclasses included.
 */
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;

/** The hitbox of a titan's eye. */
public abstract class TitanEyeEntity extends class_1308 {
	protected TitanEyeEntity(class_1299<? extends TitanEyeEntity> type, class_1937 world) {
		super(type, world);
		this.method_5875(true);
	}
}
