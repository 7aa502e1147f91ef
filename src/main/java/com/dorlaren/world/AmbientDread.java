package com.dorlaren.world;

import com.dorlaren.config.DorlarenConfig;
import com.dorlaren.entity.DorlarenEntity;
import com.dorlaren.net.DreadPayload;
import com.dorlaren.player.SlaughterScore;
import com.dorlaren.registry.ModEntities;
import com.dorlaren.registry.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLevelEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Runs the Dorlaren's ambient-dread cycle for each dimension. */
public final class AmbientDread {
	/**
	 * Spaces the presence checks and warning starts 20 ticks apart outside a warning; the same
	 * modulus spaces the presence recheck during a warning.
	 */
	private static final int CHECK_INTERVAL = 20;

	private AmbientDread() {}

	/**
	 * One per dimension. It is dropped on level unload or server stop, so no warning carries into
	 * a reopened world.
	 */
	private static final class State {
		int checkCooldown;
		/** Counts down from the full warning to zero, then the Dorlaren is born. -1 = idle. */
		int warningTicks = -1;
		/** Ticks until the next barn sound. */
		int soundCooldown;
		/**
		 * Ticks during which no new warning may start. It counts down every tick, warnings
		 * included.
		 */
		int respite;
		/** Whether a Dorlaren was present at the last check. */
		boolean wasPresent;
		/**
		 * UUID of the warned player, null when idle. It is looked up again each tick because the
		 * player may have logged out.
		 */
		UUID candidate;
	}

	private static final Map<ResourceKey<Level>, State> STATES = new HashMap<>();

	public static void register() {
		PayloadTypeRegistry.clientboundPlay().register(DreadPayload.TYPE, DreadPayload.CODEC);

		ServerTickEvents.END_LEVEL_TICK.register(AmbientDread::tickLevel);
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> STATES.clear());
		ServerLevelEvents.UNLOAD.register((server, level) -> STATES.remove(level.dimension()));
	}

	private static void tickLevel(ServerLevel level) {
		State state = STATES.computeIfAbsent(level.dimension(), key -> new State());

		if (state.respite > 0) {
			state.respite--;
		}

		// While a warning runs, the periodic check is paused, so checkCooldown and wasPresent stay
		// frozen until the warning ends.
		if (state.warningTicks >= 0) {
			tickWarning(level, state);
			return;
		}

		// Post-decrement plus a reset to 19 gives one check every 20 ticks. A new State starts at
		// 0, so it checks on its first tick.
		if (state.checkCooldown-- > 0) {
			return;
		}
		state.checkCooldown = CHECK_INTERVAL - 1;

		boolean present = alreadyPresent(level);
		// Respite starts only when a Dorlaren seen at the previous check has gone.
		if (state.wasPresent && !present) {
			state.respite = DorlarenConfig.respite;
		}
		state.wasPresent = present;

		if (!DorlarenConfig.encounters) return;
		if (level.getDifficulty() == Difficulty.PEACEFUL) return;
		if (state.respite > 0 || present) return;
		if (!level.isDarkOutside()) return;

		ServerPlayer candidate = pickCandidate(level);
		if (candidate == null) return;

		state.candidate = candidate.getUUID();
		// Inclusive range, e.g. min 600 and max 1200 give 600 to 1200 ticks. warningMax below
		// warningMin makes nextInt throw.
		state.warningTicks = DorlarenConfig.warningMin
			+ level.getRandom().nextInt(DorlarenConfig.warningMax - DorlarenConfig.warningMin + 1);
		// Zero makes the first barn sound play on the first warning tick.
		state.soundCooldown = 0;
		sendWarning(candidate, true);
	}

	private static void tickWarning(ServerLevel level, State state) {
		ServerPlayer player = state.candidate == null
			? null : level.getServer().getPlayerList().getPlayer(state.candidate);

		boolean stillValid = player != null
			&& player.level() == level
			&& SlaughterScore.isAppropriate(player)
			&& level.isDarkOutside()
			&& DorlarenConfig.encounters
			&& level.getDifficulty() != Difficulty.PEACEFUL
			// Something may have spawned it by other means while we were warning — checked only
			// about once a second, it doesn't need to run every tick.
			&& (level.getGameTime() % CHECK_INTERVAL != 0 || !alreadyPresent(level));

		// Any failed condition ends the warning, and clearWarning still starts the respite.
		if (!stillValid) {
			clearWarning(level, state, player);
			return;
		}

		state.warningTicks--;

		// Gaps are 60–99 ticks, then 40–79 below 600 ticks left, then 20–59 below 200.
		if (state.soundCooldown-- <= 0) {
			// More frequent as the end approaches.
			state.soundCooldown = (state.warningTicks < 200 ? 20 : state.warningTicks < 600 ? 40 : 60)
				+ level.getRandom().nextInt(40);
			playYardSound(level, player);

			if (DorlarenConfig.snuffTorches && level.getRandom().nextFloat() < 0.35f) {
				snuffATorch(level, player);
			}
		}

		// If a Dorlaren is already present or no site turns up, nothing spawns, but the warning
		// still clears and the respite still applies.
		if (state.warningTicks <= 0) {
			BlockPos site = alreadyPresent(level) ? null : findSite(level, player);
			if (site != null) {
				spawn(level, site);
				// Recorded so the respite starts when this Dorlaren later disappears. It stays
				// false if the spawn was discarded.
				state.wasPresent = alreadyPresent(level);
			}
			clearWarning(level, state, player);
		}
	}

	private static void clearWarning(ServerLevel level, State state, ServerPlayer player) {
		state.warningTicks = -1;
		state.respite = DorlarenConfig.respite;
		state.candidate = null;
		if (player != null) {
			sendWarning(player, false);
		}
	}

	private static void sendWarning(ServerPlayer player, boolean active) {
		// Players whose client has not registered the payload channel get nothing.
		if (ServerPlayNetworking.canSend(player, DreadPayload.TYPE)) {
			ServerPlayNetworking.send(player, new DreadPayload(active));
		}
	}

	/** Plays one of the barn sounds at a random spot around the target, NOT at the target. */
	private static void playYardSound(ServerLevel level, ServerPlayer player) {
		RandomSource random = level.getRandom();
		SoundEvent sound = switch (random.nextInt(3)) {
			case 0 -> ModSounds.CURRAL_MOO;
			case 1 -> ModSounds.CURRAL_CHAIN;
			default -> ModSounds.CURRAL_STEP;
		};

		double angle = random.nextDouble() * Math.PI * 2.0;
		// Ring 8 to 20 blocks out, height within ±2. Volume is 0.45–0.70 and pitch 0.55–0.70.
		double distance = 8.0 + random.nextDouble() * 12.0;
		double x = player.getX() + Math.cos(angle) * distance;
		double z = player.getZ() + Math.sin(angle) * distance;
		double y = player.getY() + (random.nextDouble() - 0.5) * 4.0;

		// A null player means everyone nearby hears it, the target included.
		level.playSound(null, x, y, z, sound, SoundSource.AMBIENT,
			0.45f + random.nextFloat() * 0.25f, 0.55f + random.nextFloat() * 0.15f);
	}

	/** Breaks a torch near the target, with an extinguish sound. */
	private static void snuffATorch(ServerLevel level, ServerPlayer player) {
		RandomSource random = level.getRandom();
		BlockPos origin = player.blockPosition();

		// Up to 24 spots in a box ±8 wide and ±4 high. At most one torch goes out per call, and
		// none if no sample hits one.
		for (int attempt = 0; attempt < 24; attempt++) {
			BlockPos pos = origin.offset(
				random.nextInt(17) - 8,
				random.nextInt(9) - 4,
				random.nextInt(17) - 8);

			// Unloaded positions are skipped so the lookup stays off unloaded chunks.
			if (!level.isLoaded(pos)) continue;
			BlockState state = level.getBlockState(pos);
			if (state.is(Blocks.TORCH)
				|| state.is(Blocks.WALL_TORCH)
				|| state.is(Blocks.SOUL_TORCH)
				|| state.is(Blocks.SOUL_WALL_TORCH)) {
				// true drops the torch as an item.
				level.destroyBlock(pos, true);
				level.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.4f, 1.4f);
				return;
			}
		}
	}

	private static boolean alreadyPresent(ServerLevel level) {
		// Counts every loaded Dorlaren in the dimension, at any distance.
		return !level.getEntities(ModEntities.DORLAREN, entity -> true).isEmpty();
	}

	/** The appropriate player with the most slaughter (ties: whoever was found last). */
	private static ServerPlayer pickCandidate(ServerLevel level) {
		ServerPlayer best = null;
		// Starting at 14 acts as a threshold: players scoring below 14 are never chosen, and null
		// means nobody qualified.
		float bestScore = SlaughterScore.THRESHOLD;
		for (ServerPlayer player : level.players()) {
			if (!SlaughterScore.isAppropriate(player)) continue;
			float score = SlaughterScore.of(player);
			if (score >= bestScore) {
				bestScore = score;
				best = player;
			}
		}
		return best;
	}

	/** Samples spots away from the target until a slaughterhouse spot is found. */
	private static BlockPos findSite(ServerLevel level, ServerPlayer player) {
		RandomSource random = level.getRandom();
		BlockPos origin = player.blockPosition();

		// 64 samples on a ring 16 to 40 blocks out, height ±4. Returns null if none qualifies.
		for (int attempt = 0; attempt < 64; attempt++) {
			double angle = random.nextDouble() * Math.PI * 2.0;
			double distance = 16.0 + random.nextDouble() * 24.0;

			BlockPos candidate = BlockPos.containing(
				origin.getX() + Math.cos(angle) * distance,
				origin.getY() + random.nextInt(9) - 4,
				origin.getZ() + Math.sin(angle) * distance);

			if (!level.isLoaded(candidate)) continue;
			if (SlaughterhouseSites.isValidSite(level, candidate)) {
				return candidate;
			}
		}
		return null;
	}

	/** Spawns the Dorlaren at the site. Only discards if it spawned inside a block. */
	private static void spawn(ServerLevel level, BlockPos pos) {
		DorlarenEntity dorlaren = ModEntities.DORLAREN.create(level, EntitySpawnReason.NATURAL);
		// Nothing spawns if create yields no entity.
		if (dorlaren == null) return;

		dorlaren.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5,
			level.getRandom().nextFloat() * 360f, 0f);
		// Keeps it from despawning while nobody is near.
		dorlaren.setPersistenceRequired();

		// Checked before adding, so a blocked spot leaves no entity in the world.
		if (!level.noCollision(dorlaren, dorlaren.getBoundingBox())) {
			dorlaren.discard();
			return;
		}

		level.addFreshEntity(dorlaren);
	}
}
