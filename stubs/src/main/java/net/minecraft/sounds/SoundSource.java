// Stand-in for Minecraft's SoundSource (not the game): the sound categories the mod uses.
package net.minecraft.sounds;

public enum SoundSource {
	AMBIENT,
	BLOCKS,
	HOSTILE,
	PLAYERS
}
