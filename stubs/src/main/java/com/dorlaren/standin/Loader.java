// Stand-in for Fabric Loader's mod loading (not the loader): reads each fabric.mod.json and other JSON resources on the class path.
package com.dorlaren.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class Loader {
	private static final List<JsonObject> MODS = new ArrayList<>();
	private static boolean loaded;

	private Loader() {
	}

	/** The parsed fabric.mod.json of every mod on the class path. */
	public static synchronized List<JsonObject> mods() {
		if (MODS.isEmpty()) {
			try {
				for (URL url : Collections.list(Loader.class.getClassLoader().getResources("fabric.mod.json"))) {
					try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
						MODS.add(JsonParser.parseReader(reader).getAsJsonObject());
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return MODS;
	}

	/** A JSON object from the class path, or null when there is none. */
	public static JsonObject resource(String path) {
		try (InputStream in = Loader.class.getClassLoader().getResourceAsStream(path)) {
			return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Calls every mod's main entrypoints, then its client ones; only the first call does anything. */
	public static synchronized void load() {
		if (loaded)
			return;
		loaded = true;
		for (String entrypoint : entrypoints("main"))
			((ModInitializer) create(entrypoint)).onInitialize();
		for (String entrypoint : entrypoints("client"))
			((ClientModInitializer) create(entrypoint)).onInitializeClient();
	}

	/** The values of one list of every mod's metadata, e.g. its "mixins" or an entrypoint. */
	static List<String> list(String parent, String key) {
		List<String> values = new ArrayList<>();
		for (JsonObject mod : mods()) {
			JsonObject owner = parent == null ? mod : mod.getAsJsonObject(parent);
			if (owner != null && owner.has(key))
				owner.getAsJsonArray(key).forEach(value -> values.add(value.getAsString()));
		}
		return values;
	}

	private static List<String> entrypoints(String name) {
		return list("entrypoints", name);
	}

	private static Object create(String className) {
		try {
			return Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create entrypoint " + className, e);
		}
	}
}
