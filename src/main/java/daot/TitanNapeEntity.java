/*
 * Shared base of nape hitboxes such as FritzTitanNapeEntity; each instance gets method_5875(true)
 * at construction.
 */
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;

/** The hitbox of a titan's nape. */
public abstract class TitanNapeEntity extends class_1308 {
	protected TitanNapeEntity(class_1299<? extends TitanNapeEntity> type, class_1937 world) {
		super(type, world);
		this.method_5875(true);
	}
}
