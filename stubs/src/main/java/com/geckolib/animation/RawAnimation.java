// Stand-in for GeckoLib's RawAnimation (not GeckoLib): the stages of an animation, in order.
package com.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
	private final List<Stage> stages = new ArrayList<>();

	/** How a stage ends: it plays once, holds its last frame, or loops. */
	public record Stage(String name, String loop) {
	}

	public static RawAnimation begin() {
		return new RawAnimation();
	}

	public RawAnimation thenPlay(String name) {
		return then(name, "once");
	}

	public RawAnimation thenPlayAndHold(String name) {
		return then(name, "hold");
	}

	public RawAnimation thenLoop(String name) {
		return then(name, "loop");
	}

	private RawAnimation then(String name, String loop) {
		stages.add(new Stage(name, loop));
		return this;
	}

	public List<Stage> getStages() {
		return stages;
	}
}
