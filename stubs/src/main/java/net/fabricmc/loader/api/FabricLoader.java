// Stand-in for Fabric Loader's FabricLoader (not the loader): the game and config directories.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	/** The working directory, unless the system property standin.gameDir names another. */
	public Path getGameDir() {
		return Path.of(System.getProperty("standin.gameDir", ""));
	}

	public Path getConfigDir() {
		return getGameDir().resolve("config");
	}
}
