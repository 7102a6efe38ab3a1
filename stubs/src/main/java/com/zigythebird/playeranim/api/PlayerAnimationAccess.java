// Stand-in for PlayerAnimationLib: access to a player's animation layers.
package com.zigythebird.playeranim.api;

import com.zigythebird.playeranimcore.animation.AnimationController;
import net.minecraft.class_2960;
import net.minecraft.class_742;

public final class PlayerAnimationAccess {
	public static AnimationController getPlayerAnimationLayer(class_742 player, class_2960 id) {
		return PlayerAnimationFactory.ANIMATION_DATA_FACTORY.layer(player, id);
	}
}
