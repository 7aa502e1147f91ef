// Stand-in for Minecraft's EntityRenderer (not the game): the base of an entity's renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S> {
	protected EntityRenderer(EntityRendererProvider.Context context) {
	}

	public boolean shouldShowName(T entity, double distanceSqr) {
		return true;
	}
}
