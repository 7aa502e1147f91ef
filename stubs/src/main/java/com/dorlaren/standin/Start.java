// Stand-in for the game's start (not the game): loads the mods, runs a server with one player and prints what they see and hear.
package com.dorlaren.standin;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public final class Start {
	/** Arguments: the number of ticks to run (default 3000). */
	public static void main(String[] args) {
		MinecraftServer server = new MinecraftServer(1L);
		ServerLevel level = server.overworld();
		// A stone yard under a stone roof, 48 blocks each way, with the player in its middle.
		for (int x = -48; x <= 48; x++)
			for (int z = -48; z <= 48; z++)
				for (int y : new int[] {63, 70})
					level.setBlockAndUpdate(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState());
		level.setDayTime(13000);
		server.start();
		ServerPlayer player = new ServerPlayer(level);
		player.setPos(0.5, 64, 0.5);
		server.getPlayerList().placeNewPlayer(player);
		Minecraft client = Minecraft.getInstance();
		client.join(player);
		client.getMusicManager().startPlaying();
		System.out.println("A full player joins at night in a roofed stone yard; music plays.");

		int sounds = 0;
		Set<Entity> seen = new HashSet<>(Set.of(player));
		for (int tick = 1; tick <= (args.length > 0 ? Integer.parseInt(args[0]) : 3000) && player.isAlive(); tick++) {
			server.tickServer();
			for (; sounds < level.sounds.size(); sounds++) {
				Level.Sound sound = level.sounds.get(sounds);
				System.out.printf("[%d] hears %s %.1f blocks away%n", tick, sound.sound().location(),
						Math.hypot(sound.x() - player.getX(), sound.z() - player.getZ()));
			}
			for (Entity entity : level.entitiesForRendering())
				if (seen.add(entity))
					System.out.printf("[%d] sees %s %.1f blocks away%n", tick, entity.getType().getDescription().getString(),
							Math.sqrt(entity.distanceToSqr(player)));
			level.broken.forEach(broken -> System.out.println("sees " + broken.state().getBlock() + " break"));
			level.broken.clear();
			if (tick == 1)
				System.out.println("the music " + (client.getMusicManager().isPlaying() ? "plays on" : "stops"));
		}
		System.out.printf("The player ends with %.1f health.%n", player.getHealth());
		server.stop();
	}
}
