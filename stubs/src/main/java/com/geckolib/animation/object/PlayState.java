// Stand-in for GeckoLib's PlayState (not GeckoLib): whether a controller keeps playing.
package com.geckolib.animation.object;

public enum PlayState {
	CONTINUE,
	STOP
}
