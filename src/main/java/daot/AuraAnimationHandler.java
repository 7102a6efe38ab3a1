package daot;

import com.zigythebird.playeranim.animation.PlayerAnimResources;
import com.zigythebird.playeranim.animation.PlayerAnimationController;
import com.zigythebird.playeranim.api.PlayerAnimationFactory;
import com.zigythebird.playeranimcore.animation.Animation;
import com.zigythebird.playeranimcore.animation.AnimationController;
import com.zigythebird.playeranimcore.animation.AnimationData;
import com.zigythebird.playeranimcore.animation.RawAnimation;
import com.zigythebird.playeranimcore.enums.PlayState;
import com.zigythebird.playeranimcore.enums.State;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_742;

/*
 * AuraAnimationHandler.java
 *
 * Registers a PlayerAnimationController that plays the "aura" animation on any player
 * whose entity ID matches auraEntityId. It is not tied to the client player, so the
 * aura can be shown on other players visible to the local player.
 */
@Environment(EnvType.CLIENT)
public class AuraAnimationHandler {

	private static final class_2960 CONTROLLER_ID = class_2960.method_60655("dannys-aot", "aura");

	private static final class_2960 ANIM_AURA = class_2960.method_60655("dannys-aot", "aura");

	/**
	 * Set to the entity ID of the player whose aura animation should play.
	 * Set -1 when inactive. Using entity ID (not a single boolean) lets us
	 * animate a specific remote player for the local player to see.
	 */
	public static int auraEntityId = -1;

	public static void register() {
		// A controller is built for every player, not just the local one; the predicate decides
		// which one plays.
		PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(
				CONTROLLER_ID, 99,
				player -> new PlayerAnimationController(player, AuraAnimationHandler::animationPredicate));
	}

	private static PlayState animationPredicate(
			AnimationController controller,
			AnimationData data,
			AnimationController.AnimationSetter setter) {

		// Only a player controller can name its player; any other controller stops.
		if (!(controller instanceof PlayerAnimationController pac)) {
			return PlayState.STOP;
		}

		class_742 player = pac.getPlayer();

		// A single stored ID means at most one player shows the aura at a time.
		boolean shouldPlay = (auraEntityId != -1) && (player.method_5628() == auraEntityId);

		if (shouldPlay) {
			Animation anim = PlayerAnimResources.getAnimation(ANIM_AURA);
			// Stops rather than looping nothing when the animation resource is not loaded.
			if (anim == null) {
				return PlayState.STOP;
			}
			// Restarts from the first frame after a stop, so a reactivated aura does not resume
			// mid-loop.
			if (controller.getAnimationState() == State.STOPPED) {
				controller.forceAnimationReset();
			}
			setter.setAnimation(RawAnimation.begin().thenLoop(anim));
			return PlayState.CONTINUE;
		}

		return PlayState.STOP;
	}
}
