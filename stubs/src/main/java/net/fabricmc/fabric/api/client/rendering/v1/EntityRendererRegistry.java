// Stand-in for Fabric API's EntityRendererRegistry (not Fabric API): each entity type's renderer provider.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class EntityRendererRegistry {
	private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

	public static <E extends Entity> void register(EntityType<? extends E> type, EntityRendererProvider<E> provider) {
		PROVIDERS.put(type, provider);
	}

	/** Creates the renderer of a type, as the client does when its resources load. */
	@SuppressWarnings("unchecked")
	public static <E extends Entity> EntityRenderer<E, ?> create(EntityType<E> type) {
		return ((EntityRendererProvider<E>) PROVIDERS.get(type)).create(new EntityRendererProvider.Context());
	}
}
