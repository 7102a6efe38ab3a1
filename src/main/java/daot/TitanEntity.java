package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1937;

/** A titan; a shifter rides it, and it shields its rider until it starts dismounting. */
public abstract class TitanEntity extends class_1314 {
	private boolean dismounting;

	protected TitanEntity(class_1299<? extends TitanEntity> type, class_1937 world) {
		super(type, world);
	}

	public boolean isDismounting() {
		return dismounting;
	}

	public void setDismounting(boolean dismounting) {
		this.dismounting = dismounting;
	}
}
