// Stand-in for PlayerAnimationLib: per-frame data given to a controller's handler.
package com.zigythebird.playeranimcore.animation;

public class AnimationData {
}
