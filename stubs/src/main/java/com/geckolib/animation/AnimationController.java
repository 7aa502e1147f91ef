// Stand-in for GeckoLib's AnimationController (not GeckoLib): asks its handler each frame and keeps the animation set.
package com.geckolib.animation;

import com.geckolib.animatable.GeoEntity;
import com.geckolib.animation.object.PlayState;
import com.geckolib.animation.state.AnimationTest;

import java.util.Set;

public class AnimationController<T extends GeoEntity> {
	private final String name;
	private final AnimationStateHandler<T> handler;
	private RawAnimation animation;

	public AnimationController(String name, int transitionTicks, AnimationStateHandler<T> handler) {
		this.name = name;
		this.handler = handler;
	}

	public String getName() {
		return name;
	}

	public RawAnimation getCurrentRawAnimation() {
		return animation;
	}

	public void setAnimation(RawAnimation animation) {
		this.animation = animation;
	}

	/** One frame: the handler sets the animation, whose every stage must be in the animations file. */
	public void process(T animatable, Set<String> known) {
		handler.handle(new AnimationTest<>(animatable, this));
		if (animation != null)
			for (RawAnimation.Stage stage : animation.getStages())
				if (!known.contains(stage.name()))
					throw new IllegalStateException("Controller " + name + ": no animation named " + stage.name());
	}

	public interface AnimationStateHandler<T extends GeoEntity> {
		PlayState handle(AnimationTest<T> test);
	}
}
