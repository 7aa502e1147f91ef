// Stand-in for Minecraft's client (not the game): the joined level and player, tasks, music and leaving.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public Level level;
	public Player player;
	private final MusicManager musicManager = new MusicManager();

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	/** The stand-in runs the server and the client on one thread, so the client's turn is now. */
	public void execute(Runnable task) {
		task.run();
	}

	public MusicManager getMusicManager() {
		return musicManager;
	}

	/** Joins the player's world as that player's client; the client sees the server's level. */
	public void join(ServerPlayer player) {
		this.player = player;
		this.level = player.level();
		player.client = this;
	}

	public void disconnect() {
		Player left = player;
		if (left instanceof ServerPlayer serverPlayer)
			serverPlayer.client = null;
		player = null;
		level = null;
		ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(left, this);
	}
}
