package com.dorlaren.client;

import com.dorlaren.entity.DorlarenEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

/**
 * Client-side view of whether the dread effect should be active: a server warning or a rendered
 * Dorlaren within range.
 */
public final class DreadClientState {
	/** Squared distance within which a rendered Dorlaren counts as nearby. */
	private static final double SENSE_RANGE_SQ = 96.0 * 96.0;

	/**
	 * Volatile so every thread that reads it sees the latest value set by the packet receiver.
	 */
	private static volatile boolean warned;

	private DreadClientState() {
	}

	public static void setWarned(boolean value) {
		warned = value;
		if (value) {
			// A warning interrupts the regular music.
			Minecraft minecraft = Minecraft.getInstance();
			// Stopping music is deferred to the client thread through execute().
			minecraft.execute(() -> minecraft.getMusicManager().stopPlaying());
		}
	}

	public static boolean isActive() {
		return warned || isNearby();
	}

	private static boolean isNearby() {
		Minecraft minecraft = Minecraft.getInstance();
		// Before a world is joined or after leaving it there is nothing to sense.
		if (minecraft.level == null || minecraft.player == null)
			return false;
		for (Entity entity : minecraft.level.entitiesForRendering()) {
			// 96 blocks, compared squared (9216) to avoid a square root.
			if (entity instanceof DorlarenEntity && entity.distanceToSqr(minecraft.player) < SENSE_RANGE_SQ)
				return true;
		}
		return false;
	}
}
