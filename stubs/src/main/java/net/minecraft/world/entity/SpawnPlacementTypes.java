// Stand-in for Minecraft's SpawnPlacementTypes (not the game): where a spawn may stand.
package net.minecraft.world.entity;

public enum SpawnPlacementTypes {
	ON_GROUND
}
