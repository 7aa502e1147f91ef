/*
 * Checks SlaughterScore on players in a TestWorld. It covers how the score weighs food, saturation
 * and the meat tally, and the threshold of 14 for being appropriate. It also checks which player
 * states rule a player out, the tally's clamp and per-tick decay, the ward countdown, and the
 * tally and ward stored as DorlarenMeatTally and DorlarenWardTicks.
 */
package com.dorlaren.player;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlaren.TestWorld;

import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Job 19: the slaughter score and the player data that PlayerMixin keeps. */
class SlaughterScoreTest {
	private final TestWorld world = new TestWorld();
	private final ServerPlayer player = world.player(0.5, 64, 0.5);

	@Test
	void theScoreWeighsTheMeatTallyAndDecidesWhoIsAppropriate() {
		player.getFoodData().setFoodLevel(10);
		player.getFoodData().setSaturation(1);
		SlaughterScore.addMeat(player, 2);

		// Worked example: food 10 plus saturation 1 plus 1.5 times a tally of 2 gives exactly 14,
		// enough. Saturation 0.9 makes 13.9 and falls short.
		assertEquals(14f, SlaughterScore.of(player), 1e-4);
		assertTrue(SlaughterScore.isAppropriate(player));
		player.getFoodData().setSaturation(0.9f);
		assertFalse(SlaughterScore.isAppropriate(player));
	}

	@Test
	void creativeSpectatorSleepingWardedOrDeadPlayersAreNotAppropriate() {
		for (Consumer<ServerPlayer> change : java.util.List.<Consumer<ServerPlayer>>of(p -> p.setGameMode(GameType.CREATIVE),
				p -> p.setGameMode(GameType.SPECTATOR), p -> p.startSleeping(BlockPos.containing(0, 64, 0)),
				p -> SlaughterScore.ward(p, 20), p -> p.setHealth(0))) {
			// Each change gets a fresh player, shown appropriate first, so every failure comes
			// from that one change.
			ServerPlayer other = world.player(0, 64, 0);
			assertTrue(SlaughterScore.isAppropriate(other));
			change.accept(other);
			assertFalse(SlaughterScore.isAppropriate(other));
		}
	}

	@Test
	void theTallyIsClampedDecaysEachTickAndTheWardCountsDown() {
		SlaughterScore.addMeat(player, 30);
		// Worked example: adding 30 is capped at 24, and taking 50 is floored at 0.
		assertEquals(24f, SlaughterScore.meatTally(player));
		SlaughterScore.addMeat(player, -50);
		assertEquals(0f, SlaughterScore.meatTally(player));

		SlaughterScore.addMeat(player, 10);
		SlaughterScore.ward(player, 50);
		// A ward of 50 ticks holds through tick 49 and ends on tick 50.
		world.tick(49);
		assertTrue(SlaughterScore.isWarded(player));
		world.tick(1);
		assertFalse(SlaughterScore.isWarded(player));
		// Worked example: over those 50 ticks a tally of 10 decays by 0.001 a tick to 9.95.
		assertEquals(9.95f, SlaughterScore.meatTally(player), 1e-3);
	}

	@Test
	void tallyAndWardAreSavedAndLoadedWithThePlayer() {
		SlaughterScore.addMeat(player, 5);
		SlaughterScore.ward(player, 300);
		ValueOutput saved = new ValueOutput();
		player.saveWithoutId(saved);
		ServerPlayer loaded = new ServerPlayer(world.level);
		loaded.load(new ValueInput(saved.values));
		assertEquals(5f, SlaughterScore.meatTally(loaded));
		assertTrue(SlaughterScore.isWarded(loaded));

		// A NaN tally loads as 0, and a ward of 9000 is capped so it ends after 6000 ticks.
		saved.putFloat("DorlarenMeatTally", Float.NaN);
		saved.putInt("DorlarenWardTicks", 9000);
		loaded.load(new ValueInput(saved.values));
		assertEquals(0f, SlaughterScore.meatTally(loaded));
		// The loaded player is added to the level so server ticks reach it and count its ward
		// down.
		world.level.addFreshEntity(loaded);
		world.tick(5999);
		assertTrue(SlaughterScore.isWarded(loaded));
		world.tick(1);
		assertFalse(SlaughterScore.isWarded(loaded));
	}
}
