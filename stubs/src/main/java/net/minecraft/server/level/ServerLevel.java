// Stand-in for Minecraft's ServerLevel (not the game): a level of a server, with the particles it sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
	/** Every particle burst sent, in order. */
	public final List<Particles> particles = new ArrayList<>();
	private final MinecraftServer server;

	public record Particles(SimpleParticleType type, double x, double y, double z, int count) {
	}

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
		super(dimension, seed);
		this.server = server;
	}

	public MinecraftServer getServer() {
		return server;
	}

	@Override
	public List<ServerPlayer> players() {
		return getEntitiesOfClass(ServerPlayer.class, null, player -> true);
	}

	@SuppressWarnings("unchecked")
	public <T extends Entity> List<T> getEntities(EntityType<T> type, Predicate<? super T> filter) {
		return entities.stream().filter(entity -> entity.getType() == type && !entity.isRemoved())
				.map(entity -> (T) entity).filter(filter).toList();
	}

	/**
	 * This records the burst and ignores spread and speed, then returns count, where the game
	 * returns how many players it reached.
	 */
	public int sendParticles(SimpleParticleType type, double x, double y, double z, int count,
			double xDist, double yDist, double zDist, double speed) {
		particles.add(new Particles(type, x, y, z, count));
		return count;
	}
}
