// Stand-in for Minecraft's MinecraftServer (not the game): one overworld and a player list, started, ticked and stopped.
package net.minecraft.server;

import com.dorlaren.standin.Loader;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLevelEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
	private final ServerLevel overworld;
	private final PlayerList playerList = new PlayerList();

	/** The game loads its mods before any server is made. */
	public MinecraftServer(long seed) {
		Loader.load();
		overworld = new ServerLevel(this, Level.OVERWORLD, seed);
	}

	public ServerLevel overworld() {
		return overworld;
	}

	public PlayerList getPlayerList() {
		return playerList;
	}

	public void start() {
		ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
	}

	public void tickServer() {
		overworld.tick();
		ServerTickEvents.END_LEVEL_TICK.invoker().onEndTick(overworld);
	}

	public void stop() {
		ServerLevelEvents.UNLOAD.invoker().onLevelUnload(this, overworld);
		ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
	}
}
