// Stand-in for GeckoLib: an animation; only its loop types are used.
package software.bernie.geckolib.animation;

public final class Animation {
	public enum LoopType {
		DEFAULT, PLAY_ONCE, HOLD_ON_LAST_FRAME, LOOP
	}
}
