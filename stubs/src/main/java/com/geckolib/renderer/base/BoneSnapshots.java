// Stand-in for GeckoLib's BoneSnapshots (not GeckoLib): the model's bones and their rotations for one frame.
package com.geckolib.renderer.base;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class BoneSnapshots {
	private final Map<String, BoneSnapshot> bones = new LinkedHashMap<>();

	public BoneSnapshots(List<String> names) {
		names.forEach(name -> bones.put(name, new BoneSnapshot()));
	}

	public void ifPresent(String name, Consumer<BoneSnapshot> action) {
		BoneSnapshot bone = bones.get(name);
		if (bone != null)
			action.accept(bone);
	}

	public BoneSnapshot get(String name) {
		return bones.get(name);
	}

	/** Rotations in radians. */
	public static class BoneSnapshot {
		/**
		 * Only X and Y rotation are kept here, whereas GeckoLib's bone snapshots also hold Z
		 * rotation, position and scale.
		 */
		private float rotX;
		private float rotY;

		public float getRotX() {
			return rotX;
		}

		public void setRotX(float rotX) {
			this.rotX = rotX;
		}

		public float getRotY() {
			return rotY;
		}

		public void setRotY(float rotY) {
			this.rotY = rotY;
		}
	}
}
