/*
 * Joins a client player to a TestWorld at night and runs server ticks to follow the warning. It
 * checks the DreadPayload values the player received, the barn sounds around the player, torches
 * broken nearby, and a Dorlaren arriving when the warning runs out. The config strings passed to
 * TestWorld fix the warning length, respite and torch snuffing, so each case lands at a known
 * tick. The received list keeps payloads in order, so ON then OFF shows a warning that started and
 * was called off.
 */
package com.dorlaren.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlaren.TestWorld;
import com.dorlaren.entity.DorlarenEntity;
import com.dorlaren.net.DreadPayload;
import com.dorlaren.player.SlaughterScore;
import com.dorlaren.registry.ModEntities;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

/** Jobs 3 to 5: the warning, snuffed torches and the arrival, as the server's level tick runs them. */
class AmbientDreadTest {
	private static final DreadPayload ON = new DreadPayload(true);
	private static final DreadPayload OFF = new DreadPayload(false);

	/** A night world with a client joined as a full player at the origin. */
	private static ServerPlayer warnedPlayer(TestWorld world) {
		// Night is set before the player joins, so the very first tick can start a warning.
		world.level.setDayTime(13000);
		ServerPlayer player = world.player(0.5, 64, 0.5);
		Minecraft.getInstance().join(player);
		return player;
	}

	@Test
	void aFullPlayerIsWarnedAtNightWithBarnSoundsAround() {
		// The warning lasts exactly 400 ticks, longer than the 300 ticked, so only its start is
		// seen.
		TestWorld world = new TestWorld("warningMinTicks=400", "warningMaxTicks=400");
		ServerPlayer player = warnedPlayer(world);
		world.tick(300);

		assertEquals(List.of(ON), player.received);
		assertTrue(world.level.sounds.size() >= 3);
		for (Level.Sound sound : world.level.sounds) {
			assertEquals("dorlaren", sound.sound().location().namespace());
			double distance = Math.hypot(sound.x() - player.getX(), sound.z() - player.getZ());
			// Every sound heard is in the mod's namespace and lies 8 to 20 blocks from the player,
			// measured horizontally with height ignored.
			assertTrue(distance >= 8 && distance <= 20, "barn sound at " + distance);
		}
	}

	@Test
	void nobodyIsWarnedByDayInPeacefulWithEncountersOffOrBelowFourteen() {
		for (String setting : List.of("day", "peaceful", "naturalEncounters=false", "hungry")) {
			// Config settings are passed as given. The other three cases keep encounters on and
			// change the world or player after joining.
			TestWorld world = new TestWorld(setting.contains("=") ? setting : "naturalEncounters=true");
			ServerPlayer player = warnedPlayer(world);
			if (setting.equals("day"))
				world.level.setDayTime(1000);
			if (setting.equals("peaceful"))
				world.level.setDifficulty(Difficulty.PEACEFUL);
			if (setting.equals("hungry"))
				player.getFoodData().setFoodLevel(8);
			world.tick(40);
			assertEquals(List.of(), player.received, setting);
		}
	}

	@Test
	void theHigherScoreOfTwoPlayersIsWarned() {
		TestWorld world = new TestWorld();
		ServerPlayer full = warnedPlayer(world);
		// A second player at food 12 scores below the full player, and only the full player is
		// checked for the warning after one tick.
		world.player(500, 64, 0).getFoodData().setFoodLevel(12);
		world.tick(1);

		assertEquals(List.of(ON), full.received);
	}

	@Test
	void anUnsuitablePlayerOrDaybreakCallsTheWarningOffAndTheRespiteHolds() {
		// Worked example: the warning starts on tick 1 and creative mode ends it on tick 2. With
		// respiteTicks=200, nothing starts 150 ticks later, but a new warning comes within the
		// next 100.
		TestWorld world = new TestWorld("respiteTicks=200");
		ServerPlayer player = warnedPlayer(world);
		world.tick(1);
		player.setGameMode(GameType.CREATIVE);
		world.tick(1);
		assertEquals(List.of(ON, OFF), player.received);

		player.setGameMode(GameType.SURVIVAL);
		world.tick(150);
		assertEquals(2, player.received.size());
		world.tick(100);
		assertEquals(List.of(ON, OFF, ON), player.received);

		// Warding the player calls the running warning off on the next tick.
		SlaughterScore.ward(player, 600);
		world.tick(1);
		assertEquals(OFF, player.received.get(3));

		world = new TestWorld();
		player = warnedPlayer(world);
		world.tick(1);
		// Day time 24000 is dawn of the next day, which calls the warning off.
		world.level.setDayTime(24000);
		world.tick(1);
		assertEquals(List.of(ON, OFF), player.received);
	}

	@Test
	void torchesAreSnuffedOnlyWhenSet() {
		for (boolean snuff : List.of(true, false)) {
			// The warning lasts 1200 ticks, so nobody arrives within the 1000 ticks run.
			TestWorld world = new TestWorld("snuffTorches=" + snuff, "warningMinTicks=1200", "warningMaxTicks=1200");
			warnedPlayer(world);
			// Wall torches fill the box from -8 to 8 in x and z and from y 60 to 63, around the
			// player.
			world.fill(Blocks.WALL_TORCH, -8, 60, -8, 8, 63, 8);
			world.tick(1000);

			assertEquals(snuff, !world.level.broken.isEmpty());
			// Every broken block was a wall torch, broken with its drop.
			world.level.broken.forEach(broken -> assertTrue(broken.dropped() && broken.state().is(Blocks.WALL_TORCH)));
			assertEquals(snuff, world.level.sounds.stream().anyMatch(sound -> sound.sound() == SoundEvents.FIRE_EXTINGUISH));
		}
	}

	@Test
	void whenTheWarningRunsOutHeArrivesInAYard() {
		TestWorld world = new TestWorld("warningMinTicks=20", "warningMaxTicks=20");
		// yard() lays a stone floor at y 63 and a roof at y 70, a valid site all around the
		// player.
		world.yard();
		ServerPlayer player = warnedPlayer(world);
		world.tick(21);

		List<DorlarenEntity> arrived = world.level.getEntities(ModEntities.DORLAREN, entity -> true);
		assertEquals(1, arrived.size());
		DorlarenEntity dorlaren = arrived.get(0);
		assertTrue(dorlaren.isPersistenceRequired());
		// He stands on the floor at y 64, 15 to 41 blocks from the player, is marked persistent,
		// and the warning is called off once he arrives.
		assertEquals(64, dorlaren.getY());
		double distance = Math.sqrt(dorlaren.distanceToSqr(player));
		assertTrue(distance >= 15 && distance <= 41, "arrived at " + distance);
		assertEquals(List.of(ON, OFF), player.received);
	}

	@Test
	void withNoYardInReachNobodyArrivesAndTheWarningClears() {
		TestWorld world = new TestWorld("warningMinTicks=20", "warningMaxTicks=20");
		ServerPlayer player = warnedPlayer(world);
		// With no site in reach, the warning still runs out and is called off.
		world.tick(21);

		assertTrue(world.level.getEntities(ModEntities.DORLAREN, entity -> true).isEmpty());
		assertEquals(List.of(ON, OFF), player.received);
	}

	@Test
	void noWarningStartsWhileADorlarenIsInTheDimension() {
		TestWorld world = new TestWorld();
		DorlarenEntity dorlaren = ModEntities.DORLAREN.create(world.level, EntitySpawnReason.COMMAND);
		// At 1000 blocks he is far past the client's 96-block range; just being in the level keeps
		// any warning from starting.
		dorlaren.setPos(1000, 64, 0);
		world.level.addFreshEntity(dorlaren);
		ServerPlayer player = warnedPlayer(world);
		world.tick(100);

		assertFalse(player.received.contains(ON));
	}
}
