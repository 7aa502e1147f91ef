// Stand-in for Minecraft's MusicManager (not the game): whether music plays.
package net.minecraft.client.sounds;

public class MusicManager {
	private boolean playing;

	public void startPlaying() {
		playing = true;
	}

	public void stopPlaying() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}
}
