// Stand-in for Minecraft's DamageSource (not the game): a damage type, who dealt it, and the tags whose data lists it.
package net.minecraft.world.damagesource;

import com.dorlaren.standin.Loader;
import com.google.gson.JsonObject;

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
		JsonObject json = Loader.resource("data/" + tag.location().namespace() + "/tags/damage_type/" + tag.location().path() + ".json");
		return json != null && json.getAsJsonArray("values").asList().stream()
				.anyMatch(value -> value.getAsString().equals(typeKey.location().toString()));
	}
}
