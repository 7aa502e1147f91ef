/*
 * Joins the client to a TestWorld server and checks DreadClientState. It turns on when the server
 * warns at night or when a Dorlaren is within 96 blocks. It turns off by day, when the client
 * disconnects, or when the Dorlaren moves out of range, and the music stays stopped while it
 * holds. The renderer tests call DorlarenRenderer.render directly, then read the head bone's
 * rotation and the entity's current animation.
 */
package com.dorlaren.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlaren.TestWorld;
import com.dorlaren.entity.DorlarenEntity;
import com.dorlaren.registry.ModEntities;
import com.geckolib.animation.RawAnimation;
import com.geckolib.renderer.base.BoneSnapshots;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.storage.ValueInput;

/** Jobs 20 and 21: the client's dread state and the Dorlaren's rendering. */
class DorlarenClientTest {
	/**
	 * Each test instance builds a new TestWorld, which stops the previous server and disconnects
	 * the client first, so tests never share a level.
	 */
	private final TestWorld world = new TestWorld();
	private final Minecraft client = Minecraft.getInstance();
	/**
	 * The Dorlaren is created but not added to the level; only the sensing test adds it.
	 */
	private final DorlarenEntity dorlaren = ModEntities.DORLAREN.create(world.level, EntitySpawnReason.COMMAND);
	private final DorlarenRenderer renderer = (DorlarenRenderer) EntityRendererRegistry.create(ModEntities.DORLAREN);

	@Test
	void theServersWarningSetsTheDreadAndStopsTheMusicUntilCalledOffOrLeft() {
		client.join(world.player(0.5, 64, 0.5));
		client.getMusicManager().startPlaying();
		world.level.setDayTime(13000);
		// One server tick at day time 13000 is enough for the warning to reach the client and stop
		// the music.
		world.tick(1);
		assertTrue(DreadClientState.isActive());
		assertFalse(client.getMusicManager().isPlaying());
		world.level.setDayTime(0);
		world.tick(1);
		assertFalse(DreadClientState.isActive());

		// Building a new TestWorld stops the first server and disconnects the client, so the
		// warning is checked again after a fresh join.
		TestWorld next = new TestWorld();
		client.join(next.player(0.5, 64, 0.5));
		next.level.setDayTime(13000);
		next.tick(1);
		assertTrue(DreadClientState.isActive());
		client.disconnect();
		assertFalse(DreadClientState.isActive());
	}

	@Test
	void aDorlarenWithinNinetySixBlocksIsSensed() {
		client.join(world.player(0.5, 64, 0.5));
		world.level.addFreshEntity(dorlaren);
		// At x 95 the Dorlaren is 94.5 blocks from the player and is sensed. At x 97 it is 96.5
		// blocks away, past 96, and the state clears with no tick in between.
		dorlaren.setPos(95, 64, 0.5);
		assertTrue(DreadClientState.isActive());
		dorlaren.setPos(97, 64, 0.5);
		assertFalse(DreadClientState.isActive());
	}

	@Test
	void theHeadFollowsTheLookClampedOnlyWhileFreeAndNoNameplateShows() {
		dorlaren.yHeadRot = 80f;
		dorlaren.setXRot(-40f);
		// Worked example: a head yaw of 80 comes out as 50 degrees, and a pitch of -40 as -25. A
		// pitch of 40 gives 30, so the two pitch limits differ.
		BoneSnapshots.BoneSnapshot head = renderer.render(dorlaren, 0f).get("head");
		assertEquals(Math.toRadians(50), head.getRotY(), 1e-4);
		assertEquals(Math.toRadians(-25), head.getRotX(), 1e-4);
		dorlaren.setXRot(40f);
		assertEquals(Math.toRadians(30), renderer.render(dorlaren, 0f).get("head").getRotX(), 1e-4);

		// In every busy state the head yaw is set to zero rather than clamped.
		for (int busy : List.of(DorlarenEntity.STATE_GRAB, DorlarenEntity.STATE_IMPALE, DorlarenEntity.STATE_DOWN, DorlarenEntity.STATE_RISE)) {
			dorlaren.setState(busy);
			assertEquals(0f, renderer.render(dorlaren, 0f).get("head").getRotY());
		}
		// Loading only Leaving=true puts the entity in its leaving state, which also zeroes the
		// head yaw.
		dorlaren.load(new ValueInput(Map.of("Leaving", true)));
		assertEquals(0f, renderer.render(dorlaren, 0f).get("head").getRotY());
		assertFalse(renderer.shouldShowName(dorlaren, 0));
	}

	@Test
	void theAnimationFollowsTheState() {
		// DOWN and RISE each play two stages in order: the fall then the held down pose, and the
		// rise then idle.
		Map<Integer, List<String>> expected = Map.of(DorlarenEntity.STATE_IDLE, List.of("idle"), DorlarenEntity.STATE_WALK,
				List.of("walk"), DorlarenEntity.STATE_GRAB, List.of("grab"), DorlarenEntity.STATE_IMPALE, List.of("impale"),
				DorlarenEntity.STATE_DOWN, List.of("fall", "down"), DorlarenEntity.STATE_RISE, List.of("rise", "idle"));
		expected.forEach((state, names) -> {
			dorlaren.setState(state);
			renderer.render(dorlaren, 0f);
			// The test reads the first controller's current animation after render, so rendering
			// is what picks the animation for the state.
			RawAnimation animation = dorlaren.getAnimatableInstanceCache().getControllers().get(0).getCurrentRawAnimation();
			assertEquals(names, animation.getStages().stream().map(RawAnimation.Stage::name).toList());
		});
	}
}
