// Stand-in for Minecraft's EntityRendererProvider (not the game): makes an entity renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
	EntityRenderer<T, ?> create(Context context);

	/** The stand-in has no model sets or atlases to hand a renderer. */
	final class Context {
	}
}
