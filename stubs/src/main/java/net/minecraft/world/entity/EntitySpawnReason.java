// Stand-in for Minecraft's EntitySpawnReason (not the game): why an entity is spawned.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
	NATURAL,
	SPAWNER,
	TRIAL_SPAWNER,
	SPAWN_ITEM_USE,
	COMMAND;

	public static boolean isSpawner(EntitySpawnReason reason) {
		return reason == SPAWNER || reason == TRIAL_SPAWNER;
	}
}
