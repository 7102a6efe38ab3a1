// Stand-in for PlayerAnimationLib: a controller's state.
package com.zigythebird.playeranimcore.enums;

public enum State {
	RUNNING, STOPPED
}
