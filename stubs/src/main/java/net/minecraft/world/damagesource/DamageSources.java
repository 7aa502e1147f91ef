// Stand-in for Minecraft's DamageSources (not the game): damage types read from data/<ns>/damage_type/<path>.json.
package net.minecraft.world.damagesource;

import com.dorlaren.standin.Loader;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSources {
	/** Fails, as the game does, when the damage type has no data file. */
	public DamageSource source(ResourceKey<DamageType> key, Entity attacker) {
		String path = "data/" + key.location().namespace() + "/damage_type/" + key.location().path() + ".json";
		JsonObject json = Loader.resource(path);
		if (json == null)
			throw new IllegalStateException("Missing damage type " + key.location());
		return new DamageSource(key, new DamageType(json.get("message_id").getAsString()), attacker);
	}

	public DamageSource genericKill() {
		return source(ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace("generic_kill")), null);
	}
}
