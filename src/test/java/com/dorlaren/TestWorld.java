package com.dorlaren;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;

/** A started server with the given settings; making a new one stops the last, as one game runs one server. */
public final class TestWorld {
	private static TestWorld last;
	public final MinecraftServer server = new MinecraftServer(7L);
	public final ServerLevel level = server.overworld();

	public TestWorld(String... settings) {
		if (last != null)
			last.server.stop();
		last = this;
		if (Minecraft.getInstance().player != null)
			Minecraft.getInstance().disconnect();
		try {
			Path file = FabricLoader.getInstance().getConfigDir().resolve("dorlaren.properties");
			Files.createDirectories(file.getParent());
			Files.write(file, List.of(settings));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		server.start();
	}

	/** A survival player who joined at the position. */
	public ServerPlayer player(double x, double y, double z) {
		ServerPlayer player = new ServerPlayer(level);
		player.setPos(x, y, z);
		server.getPlayerList().placeNewPlayer(player);
		return player;
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			server.tickServer();
	}

	public void fill(Block block, int x1, int y1, int z1, int x2, int y2, int z2) {
		for (int x = x1; x <= x2; x++)
			for (int y = y1; y <= y2; y++)
				for (int z = z1; z <= z2; z++)
					level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
	}

	/** A stone floor at y 63 under a stone roof at y 70, 48 blocks each way from the origin. */
	public void yard() {
		fill(net.minecraft.world.level.block.Blocks.STONE, -48, 63, -48, 48, 63, 48);
		fill(net.minecraft.world.level.block.Blocks.STONE, -48, 70, -48, 48, 70, 48);
	}
}
