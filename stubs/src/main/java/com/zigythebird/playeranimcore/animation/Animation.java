// Stand-in for PlayerAnimationLib: a player animation, known by its name.
package com.zigythebird.playeranimcore.animation;

public record Animation(String name) {
}
