// Stand-in for Minecraft's EntityType (not the game): how an entity is made, its size and its name.
package net.minecraft.world.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
	/** Players and items are never made through their type here. */
	public static final EntityType<Player> PLAYER = Builder.<Player>of(null, MobCategory.MISC).sized(0.6f, 1.8f).eyeHeight(1.62f).build(key("player"));
	public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>of(null, MobCategory.MISC).sized(0.25f, 0.25f).build(key("item"));

	private final Builder<T> properties;
	private final ResourceKey<EntityType<?>> key;

	private EntityType(Builder<T> properties, ResourceKey<EntityType<?>> key) {
		this.properties = properties;
		this.key = key;
	}

	private static ResourceKey<EntityType<?>> key(String path) {
		return ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(path));
	}

	/**
	 * Always calls the factory, whereas the game returns null for a type that is not enabled in
	 * the level's feature flags.
	 */
	public T create(Level level, EntitySpawnReason reason) {
		return properties.factory.create(this, level);
	}

	public float getWidth() {
		return properties.width;
	}

	public float getHeight() {
		return properties.height;
	}

	public float getEyeHeight() {
		return properties.eyeHeight < 0 ? properties.height * 0.85f : properties.eyeHeight;
	}

	public Component getDescription() {
		return Component.translatable("entity." + key.location().namespace() + "." + key.location().path());
	}

	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}

	public static final class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private float width = 0.6f;
		private float height = 1.8f;
		private float eyeHeight = -1;

		private Builder(EntityFactory<T> factory) {
			this.factory = factory;
		}

		/**
		 * This stub drops the category, while the game keeps it on the type.
		 */
		public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
			return new Builder<>(factory);
		}

		public Builder<T> sized(float width, float height) {
			this.width = width;
			this.height = height;
			return this;
		}

		public Builder<T> eyeHeight(float eyeHeight) {
			this.eyeHeight = eyeHeight;
			return this;
		}

		/** Tracking and update rates concern the network, which the stand-in does not have. */
		public Builder<T> clientTrackingRange(int chunks) {
			return this;
		}

		public Builder<T> updateInterval(int ticks) {
			return this;
		}

		public EntityType<T> build(ResourceKey<EntityType<?>> key) {
			return new EntityType<>(this, key);
		}
	}
}
