package com.dorlaren;

import com.dorlaren.config.DorlarenConfig;
import com.dorlaren.registry.ModDamageTypes;
import com.dorlaren.registry.ModEntities;
import com.dorlaren.registry.ModItems;
import com.dorlaren.registry.ModSounds;
import com.dorlaren.world.AmbientDread;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.resources.Identifier;

/**
 * Dorlaren - the Dark Slaughterhouse Keeper.
 *
 * <p>Server/common bootstrap: configuration loading, sounds, damage types, the
 * entity type, its item and the ambient dread handling.
 */
public final class Dorlaren implements ModInitializer {

	/**
	 * Namespace for every identifier, save key and config file name of this mod.
	 */
	public static final String MOD_ID = "dorlaren";

	/**
	 * Builds an identifier in this mod's namespace, e.g. id("dorlaren") gives dorlaren:dorlaren.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}

	@Override
	public void onInitialize() {
		// Config is read when each server starts, not at mod init, so every new world or server
		// launch rereads the file.
		ServerLifecycleEvents.SERVER_STARTING.register(server -> DorlarenConfig.load());
		ModSounds.register();
		// Called so that ModDamageTypes is loaded during initialization.
		ModDamageTypes.touch();
		ModEntities.register();
		ModItems.register();
		AmbientDread.register();
	}
}
