// Stand-in for Minecraft's DamageSources (not the game): damage types read from data/<ns>/damage_type/<path>.json.
package net.minecraft.world.damagesource;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSources {
	/** Fails, as the game does, when the damage type has no data file. */
	public DamageSource source(ResourceKey<DamageType> key, Entity attacker) {
		String path = "data/" + key.location().namespace() + "/damage_type/" + key.location().path() + ".json";
		try (InputStream in = DamageSources.class.getClassLoader().getResourceAsStream(path)) {
			if (in == null)
				throw new IllegalStateException("Missing damage type " + key.location());
			String msgId = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get("message_id").getAsString();
			return new DamageSource(key, new DamageType(msgId), attacker);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public DamageSource genericKill() {
		return source(ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace("generic_kill")), null);
	}
}
