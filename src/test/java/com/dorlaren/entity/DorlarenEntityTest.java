/*
 * Spawns Dorlarens into a TestWorld with the command spawn reason and runs server ticks to check
 * the hunt: targeting a full player, step and grab sounds, holding the player still, and an impale
 * of 12 damage. It also checks that a fatal blow only downs him until he rises at full health, and
 * that a creative player's blow or the kill command removes him. Other cases cover leaving when
 * nobody is huntable, clamping saved values on load, and the spawn egg. Sound counts come from the
 * level's record of played sounds.
 */
package com.dorlaren.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlaren.TestWorld;
import com.dorlaren.registry.ModDamageTypes;
import com.dorlaren.registry.ModEntities;
import com.dorlaren.registry.ModItems;
import com.dorlaren.registry.ModSounds;

import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/** Jobs 7 to 13: the hunt, the impale, never being killed but by the kill command, leaving, saving and the egg. */
class DorlarenEntityTest {
	/**
	 * Each Dorlaren is placed on the player's line, at y 64 and z 0.5, before it is added to the
	 * level.
	 */
	private static DorlarenEntity dorlaren(TestWorld world, double x) {
		DorlarenEntity dorlaren = ModEntities.DORLAREN.create(world.level, EntitySpawnReason.COMMAND);
		dorlaren.setPos(x, 64, 0.5);
		world.level.addFreshEntity(dorlaren);
		return dorlaren;
	}

	/**
	 * Counts every play of one sound event recorded in the level since the world was made.
	 */
	private static long heard(TestWorld world, SoundEvent sound) {
		return world.level.sounds.stream().filter(heard -> heard.sound() == sound).count();
	}

	@Test
	void heHuntsGrabsHoldsAndImpalesAFullPlayer() {
		TestWorld world = new TestWorld();
		ServerPlayer player = world.player(0.5, 64, 0.5);
		DorlarenEntity dorlaren = dorlaren(world, 10.5);
		// Two ticks are enough for the player 10 blocks away to become the target.
		world.tick(2);
		assertSame(player, dorlaren.getTarget());
		// Ticks until the grab sound is first heard, however long the approach takes.
		while (heard(world, ModSounds.DORLAREN_GRAB) == 0)
			world.tick(1);

		assertTrue(heard(world, ModSounds.DORLAREN_STEP) >= 2);
		// At the grab he is within 2.8 blocks; the distances are compared squared, so no square
		// root is needed.
		assertTrue(dorlaren.distanceToSqr(player) <= 2.8 * 2.8);
		player.setDeltaMovement(new Vec3(0.5, 0, 0));
		world.tick(1);
		// While the player is held, their motion is zeroed each tick, so a push of 0.5 is
		// cancelled.
		assertEquals(Vec3.ZERO, player.getDeltaMovement());
		assertEquals(20f, player.getHealth());
		world.tick(34);
		// Worked example: 34 ticks after the grab the player drops from 20 to 8, one impale of 12
		// damage.
		assertEquals(8f, player.getHealth(), 1e-4);
		assertEquals(ModDamageTypes.IMPALE, player.getLastDamageSource().typeKey());
	}

	@Test
	void aPlayerKilledByTheImpaleDropsAppropriateMeat() {
		TestWorld world = new TestWorld();
		ServerPlayer player = world.player(0.5, 64, 0.5);
		// At 10 health the 12-damage impale is fatal, and the death drops one or two Appropriate
		// Meat.
		player.setHealth(10);
		dorlaren(world, 2.5);
		world.tick(40);

		assertTrue(player.isDeadOrDying());
		ItemStack meat = world.level.getEntitiesOfClass(ItemEntity.class, null, item -> true).get(0).getItem();
		assertSame(ModItems.APPROPRIATE_MEAT, meat.getItem());
		assertTrue(meat.getCount() == 1 || meat.getCount() == 2);
	}

	@Test
	void aPlayerBelowFourteenIsWatchedNotHunted() {
		TestWorld world = new TestWorld();
		// At food 8 the score is below 14, so he only turns to watch. A yaw of 90 faces from x
		// 10.5 back toward the player at x 0.5, and his x never changes.
		world.player(0.5, 64, 0.5).getFoodData().setFoodLevel(8);
		DorlarenEntity dorlaren = dorlaren(world, 10.5);
		world.tick(40);

		assertNull(dorlaren.getTarget());
		assertEquals(90f, dorlaren.yHeadRot, 1f);
		assertEquals(10.5, dorlaren.getX());
	}

	@Test
	void aFatalBlowLeavesHimDownUntilHeRisesButACreativeBlowKills() {
		TestWorld world = new TestWorld();
		ServerPlayer player = world.player(0.5, 64, 0.5);
		// A spectator's blow, unlike the creative player's below, does not kill, so 500 damage
		// only downs him.
		player.setGameMode(GameType.SPECTATOR);
		DorlarenEntity dorlaren = dorlaren(world, 5.5);
		dorlaren.hurtServer(world.level, world.level.damageSources().source(ModDamageTypes.IMPALE, player), 500f);

		assertTrue(dorlaren.isDown() && dorlaren.isNoAi());
		assertEquals(1, heard(world, ModSounds.DORLAREN_FALL));
		// invulnerableTime is cleared so the next hit is not absorbed by the hurt cooldown;
		// hurtServer then returns false because he is down.
		dorlaren.invulnerableTime = 0;
		assertFalse(dorlaren.hurtServer(world.level, world.level.damageSources().source(ModDamageTypes.IMPALE, player), 5f));
		// Within 400 ticks he passes the down time and reaches STATE_RISE with his health back at
		// 200.
		world.tick(400);
		assertEquals(DorlarenEntity.STATE_RISE, dorlaren.getState());
		assertEquals(200f, dorlaren.getHealth());
		assertEquals(1, heard(world, ModSounds.DORLAREN_RISE));

		player.setGameMode(GameType.CREATIVE);
		dorlaren.invulnerableTime = 0;
		// The same 500 damage from a creative player kills him, and he is removed after one tick.
		dorlaren.hurtServer(world.level, world.level.damageSources().source(ModDamageTypes.IMPALE, player), 500f);
		world.tick(1);
		assertTrue(dorlaren.isRemoved());
	}

	@Test
	void theKillCommandKillsHimStandingOrDown() {
		TestWorld world = new TestWorld();
		DorlarenEntity standing = dorlaren(world, 5.5);
		DorlarenEntity down = dorlaren(world, 9.5);
		// A blow with no source entity still downs him, and the kill command then works on both
		// the downed and the standing one.
		down.hurtServer(world.level, world.level.damageSources().source(ModDamageTypes.IMPALE, null), 500f);
		down.invulnerableTime = 0;
		standing.kill(world.level);
		down.kill(world.level);
		world.tick(1);

		assertTrue(standing.isRemoved() && down.isRemoved());
	}

	@Test
	void withNobodyToHuntHeWalksAwayAndIsRemoved() {
		// With leaveAfterTicks=200 and only a hungry player near, after 205 ticks he is leaving
		// and has walked toward larger x. Within 400 more ticks he is removed.
		TestWorld world = new TestWorld("leaveAfterTicks=200");
		world.player(0.5, 64, 0.5).getFoodData().setFoodLevel(8);
		DorlarenEntity dorlaren = dorlaren(world, 10.5);
		world.tick(205);
		assertTrue(dorlaren.isLeaving() && dorlaren.getX() > 10.5);
		world.tick(400);

		assertTrue(dorlaren.isRemoved());
	}

	@Test
	void heIsSavedAndLoadedDownWithBadValuesClampedAndNeverDespawns() {
		TestWorld world = new TestWorld();
		// Peaceful difficulty must not remove him.
		world.level.setDifficulty(Difficulty.PEACEFUL);
		ValueOutput saved = new ValueOutput();
		// Worked example: DownTicks 99999 is clamped, so he still rises within 400 ticks, and
		// LeavingTicks -5 is saved back as 0.
		saved.values.putAll(Map.of("DownTicks", 99999, "LeavingTicks", -5, "Leaving", false));
		DorlarenEntity dorlaren = dorlaren(world, 5.5);
		dorlaren.load(new ValueInput(saved.values));

		assertTrue(dorlaren.isDown() && dorlaren.isNoAi());
		world.tick(400);
		assertEquals(DorlarenEntity.STATE_RISE, dorlaren.getState());
		// After rising, his AI is back, he is still in the peaceful level, and he cannot be
		// leashed.
		assertFalse(dorlaren.isNoAi() || dorlaren.isRemoved() || dorlaren.canBeLeashed());

		dorlaren.saveWithoutId(saved);
		assertEquals(0, saved.values.get("LeavingTicks"));
	}

	@Test
	void theSpawnEggPlacesADorlaren() {
		TestWorld world = new TestWorld();
		ServerPlayer player = world.player(0.5, 64, 0.5);
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.DORLAREN_SPAWN_EGG));
		player.useItem(InteractionHand.MAIN_HAND);

		assertEquals(1, world.level.getEntities(ModEntities.DORLAREN, entity -> true).size());
	}
}
