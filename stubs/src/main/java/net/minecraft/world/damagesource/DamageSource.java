// Stand-in for Minecraft's DamageSource (not the game): a damage type, who dealt it, and the tags whose data lists it.
package net.minecraft.world.damagesource;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public record DamageSource(ResourceKey<DamageType> typeKey, DamageType type, Entity getEntity) {
	public boolean isCreativePlayer() {
		return getEntity instanceof Player player && player.isCreative();
	}

	/** True when the tag's data file lists this damage type; a tag with no file is empty. */
	public boolean is(TagKey<DamageType> tag) {
		try (var in = DamageSource.class.getClassLoader().getResourceAsStream("data/" + tag.location().namespace() + "/tags/damage_type/" + tag.location().path() + ".json")) {
			return in != null && JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get("values").getAsJsonArray()
					.asList().stream().anyMatch(value -> value.getAsString().equals(typeKey.location().toString()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
