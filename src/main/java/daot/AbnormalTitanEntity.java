/*
 * Abnormal titan that keeps one FritzTitanNapeEntity beside it: method_5773 spawns a new nape
 * whenever none exists or the last one was removed, stamping it with this titan's method_5628 id
 * and position, and method_5650 removes the nape before the titan itself goes. No GeckoLib
 * animation controllers are registered.
 */
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1937;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/** An abnormal titan; it spawns its nape hitbox and keeps it while it lives. */
public class AbnormalTitanEntity extends TitanEntity implements GeoEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	private FritzTitanNapeEntity nape;

	public AbnormalTitanEntity(class_1299<? extends AbnormalTitanEntity> type, class_1937 world) {
		super(type, world);
	}

	public FritzTitanNapeEntity getNape() {
		return nape;
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// A null nape covers the first call, and a removed one is replaced on a later call.
		if (!this.method_37908().method_8608() && this.method_5805() && (nape == null || nape.method_31481())) {
			nape = new FritzTitanNapeEntity(DannysAot.FRITZ_TITAN_NAPE, this.method_37908());
			// getClientInstance finds this nape on the client by matching that id.
			nape.setTitanId(this.method_5628());
			nape.method_5814(this.method_23317(), this.method_23318(), this.method_23321());
			this.method_37908().method_8649(nape);
		}
	}

	@Override
	public void method_5650(class_5529 reason) {
		if (nape != null) nape.method_31472();
		super.method_5650(reason);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// No animation controllers
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
