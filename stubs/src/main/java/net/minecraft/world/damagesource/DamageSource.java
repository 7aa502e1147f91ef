// Stand-in for Minecraft's DamageSource (not the game): a damage type and who dealt it.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public record DamageSource(ResourceKey<DamageType> typeKey, DamageType type, Entity getEntity) {
	public boolean isCreativePlayer() {
		return getEntity instanceof Player player && player.isCreative();
	}
}
