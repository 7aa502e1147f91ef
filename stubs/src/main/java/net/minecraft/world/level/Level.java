// Stand-in for Minecraft's Level (not the game): blocks in a map, entities ticked in order, what a player sees and hears kept.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
	public static final int MIN_Y = -64;
	public static final int MAX_Y = 319;

	/** Every sound played, in order. */
	public final List<Sound> sounds = new ArrayList<>();
	/** Every block broken, in order. */
	public final List<Broken> broken = new ArrayList<>();
	protected final List<Entity> entities = new ArrayList<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final ResourceKey<Level> dimension;
	private final RandomSource random;
	private final DamageSources damageSources = new DamageSources();
	private long gameTime;
	private long dayTime;
	private Difficulty difficulty = Difficulty.NORMAL;

	public record Sound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
	}

	public record Broken(BlockPos pos, BlockState state, boolean dropped) {
	}

	protected Level(ResourceKey<Level> dimension, long seed) {
		this.dimension = dimension;
		this.random = RandomSource.create(seed);
	}

	public boolean isClientSide() {
		return false;
	}

	public ResourceKey<Level> dimension() {
		return dimension;
	}

	public RandomSource getRandom() {
		return random;
	}

	public DamageSources damageSources() {
		return damageSources;
	}

	public long getGameTime() {
		return gameTime;
	}

	public void setDayTime(long dayTime) {
		this.dayTime = dayTime;
	}

	/** Night runs from tick 13000 to 23000 of each day. */
	public boolean isDarkOutside() {
		// Uses a fixed clock window, whereas the game uses the sky's darkening, which rain raises.
		long time = dayTime % 24000;
		return time >= 13000 && time < 23000;
	}

	public Difficulty getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(Difficulty difficulty) {
		this.difficulty = difficulty;
	}

	public boolean isLoaded(BlockPos pos) {
		// Only the height is checked, whereas the game also needs the chunk to be loaded.
		return pos.getY() >= MIN_Y && pos.getY() <= MAX_Y;
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	public void setBlockAndUpdate(BlockPos pos, BlockState state) {
		// Stores the state with no neighbour updates, unlike the game.
		if (state.isAir())
			blocks.remove(pos);
		else
			blocks.put(pos, state);
	}

	public boolean destroyBlock(BlockPos pos, boolean drop) {
		BlockState state = getBlockState(pos);
		if (state.isAir())
			return false;
		// No items drop and no sound plays, whereas the game does both.
		setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
		broken.add(new Broken(pos, state, drop));
		return true;
	}

	/** True when no block but air stands in the box. */
	public boolean noCollision(Entity entity, AABB box) {
		// Any non-air block collides here, whereas the game uses collision shapes and entities.
		for (int x = (int) Math.floor(box.minX()); x < Math.ceil(box.maxX()); x++)
			for (int y = (int) Math.floor(box.minY()); y < Math.ceil(box.maxY()); y++)
				for (int z = (int) Math.floor(box.minZ()); z < Math.ceil(box.maxZ()); z++)
					if (!getBlockState(new BlockPos(x, y, z)).isAir())
						return false;
		return true;
	}

	public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		// The except entity is recorded too, whereas the game does not play the sound to that
		// player.
		sounds.add(new Sound(sound, source, x, y, z, volume, pitch));
	}

	public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
	}

	public boolean addFreshEntity(Entity entity) {
		entities.add(entity);
		return true;
	}

	public List<Entity> entitiesForRendering() {
		return entities;
	}

	public List<? extends Player> players() {
		return getEntitiesOfClass(Player.class, null, player -> true);
	}

	/** The entities of a class whose box meets the given one (any box when null). */
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		return entities.stream().filter(type::isInstance).map(type::cast)
				.filter(entity -> !entity.isRemoved() && (box == null || box.intersects(entity.getBoundingBox())) && filter.test(entity))
				.toList();
	}

	/** The nearest player that is not a spectator, within the distance. */
	public Player getNearestPlayer(Entity entity, double distance) {
		Player nearest = null;
		// A negative distance still limits the search here, whereas the game treats it as
		// unlimited.
		double best = distance * distance;
		for (Player player : players()) {
			double distanceSqr = player.distanceToSqr(entity);
			if (!player.isSpectator() && distanceSqr < best) {
				best = distanceSqr;
				nearest = player;
			}
		}
		return nearest;
	}

	/** One game tick: the clocks advance and every entity is ticked; removed ones are dropped. */
	public void tick() {
		gameTime++;
		dayTime++;
		for (Entity entity : List.copyOf(entities)) {
			entity.checkDespawn();
			if (!entity.isRemoved())
				entity.tick();
		}
		entities.removeIf(Entity::isRemoved);
	}
}
