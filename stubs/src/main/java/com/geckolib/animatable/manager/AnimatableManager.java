// Stand-in for GeckoLib's AnimatableManager (not GeckoLib): the registrar that collects an entity's controllers.
package com.geckolib.animatable.manager;

import com.geckolib.animation.AnimationController;

import java.util.List;

public final class AnimatableManager {
	public record ControllerRegistrar(List<AnimationController<?>> controllers) {
		public ControllerRegistrar add(AnimationController<?> controller) {
			controllers.add(controller);
			return this;
		}
	}
}
