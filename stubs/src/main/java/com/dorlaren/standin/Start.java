// Stand-in for the game's start (not the game): loads the mods, runs a server with one player and prints what they see and hear.
package com.dorlaren.standin;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public final class Start {
	private Start() {
	}

	/** Arguments: the number of ticks to run (default 3000). */
	public static void main(String[] args) {
		int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 3000;
		MinecraftServer server = new MinecraftServer(1L);
		ServerLevel level = server.overworld();
		// A stone yard under a stone roof, 48 blocks each way, with the player in its middle.
		for (int x = -48; x <= 48; x++)
			for (int z = -48; z <= 48; z++) {
				level.setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState());
				level.setBlockAndUpdate(new BlockPos(x, 70, z), Blocks.STONE.defaultBlockState());
			}
		level.setDayTime(13000);
		server.start();
		ServerPlayer player = new ServerPlayer(level);
		player.setPos(0.5, 64, 0.5);
		server.getPlayerList().placeNewPlayer(player);
		Minecraft client = Minecraft.getInstance();
		client.join(player);
		client.getMusicManager().startPlaying();
		System.out.println("A player joins at night, food " + player.getFoodData().getFoodLevel() + ", in a roofed stone yard.");

		int sounds = 0;
		int broken = 0;
		var seen = new java.util.HashSet<Entity>();
		boolean music = true;
		for (int tick = 1; tick <= ticks && player.isAlive(); tick++) {
			server.tickServer();
			for (; sounds < level.sounds.size(); sounds++) {
				Level.Sound sound = level.sounds.get(sounds);
				double distance = Math.sqrt(Math.pow(sound.x() - player.getX(), 2) + Math.pow(sound.z() - player.getZ(), 2));
				System.out.printf("[%d] hears %s %.1f blocks away%n", tick, sound.sound().location(), distance);
			}
			for (; broken < level.broken.size(); broken++)
				System.out.printf("[%d] sees %s break%n", tick, level.broken.get(broken).state().getBlock());
			for (Entity entity : level.entitiesForRendering())
				if (entity != player && seen.add(entity))
					System.out.printf("[%d] sees %s appear %.1f blocks away%n", tick, entity.getType().getDescription().getString(),
							Math.sqrt(entity.distanceToSqr(player)));
			if (music != client.getMusicManager().isPlaying()) {
				music = !music;
				System.out.printf("[%d] the music %s%n", tick, music ? "plays" : "stops");
			}
		}
		System.out.printf("The player ends with %.1f health%s.%n", player.getHealth(), player.isAlive() ? "" : " and dies");
		server.stop();
	}
}
