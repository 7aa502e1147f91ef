/*
 * Builds a one-block site at (0, 64, 0) in a new TestWorld and asks
 * SlaughterhouseSites.isValidSite about it, and SpawnPlacements.checkSpawnRules for the Dorlaren
 * there. A stone or concrete floor passes and dirt fails. A ceiling 6 or 10 blocks up passes,
 * while 3, 11, none at all, or glass under stone fails. Spawners are refused, eggs and commands
 * always allowed, and natural spawns depend on the site.
 */
package com.dorlaren.world;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorlaren.TestWorld;
import com.dorlaren.registry.ModEntities;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** Job 6: what makes a slaughterhouse site, and the spawn rules that ask for one. */
class SlaughterhouseSitesTest {
	private static final BlockPos POS = new BlockPos(0, 64, 0);

	/** A one-block site at POS: the floor under it and a ceiling block at the given height above it. */
	private static TestWorld site(Block floor, int ceilingHeight, Block ceiling) {
		TestWorld world = new TestWorld();
		world.fill(floor, 0, 63, 0, 0, 63, 0);
		if (ceiling != null)
			world.fill(ceiling, 0, 64 + ceilingHeight, 0, 0, 64 + ceilingHeight, 0);
		return world;
	}

	private static boolean valid(Block floor, int ceilingHeight, Block ceiling) {
		return SlaughterhouseSites.isValidSite(site(floor, ceilingHeight, ceiling).level, POS);
	}

	@Test
	void aSiteNeedsAHardFloorClearanceAndASolidCeiling() {
		assertEquals(true, valid(Blocks.STONE, 6, Blocks.STONE));
		// Concrete taken from the Blocks.CONCRETE list counts as a hard floor, and oak planks
		// count as a ceiling at 10 blocks.
		assertEquals(true, valid(Blocks.CONCRETE.asList().get(5), 10, Blocks.OAK_PLANKS));
		assertEquals(false, valid(Blocks.DIRT, 6, Blocks.STONE));
		assertEquals(false, valid(Blocks.STONE, 3, Blocks.STONE));
		assertEquals(false, valid(Blocks.STONE, 11, Blocks.STONE));
		assertEquals(false, valid(Blocks.STONE, 0, null));

		// Glass 5 blocks up sits under stone 6 up; the stone alone would pass, so the glass
		// beneath it is what makes the site fail.
		TestWorld world = site(Blocks.STONE, 5, Blocks.GLASS);
		world.fill(Blocks.STONE, 0, 70, 0, 0, 70, 0);
		assertEquals(false, SlaughterhouseSites.isValidSite(world.level, POS));
	}

	@Test
	void spawnRulesRefuseSpawnersAllowEggsAndCommandsAndAskTheSiteOtherwise() {
		TestWorld yard = site(Blocks.STONE, 6, Blocks.STONE);
		TestWorld field = site(Blocks.DIRT, 0, null);
		// A spawner is refused even on a valid yard, while an egg or a command succeeds even on a
		// dirt field; only natural spawns consult the site.
		assertEquals(false, rules(yard, EntitySpawnReason.SPAWNER));
		assertEquals(true, rules(field, EntitySpawnReason.SPAWN_ITEM_USE));
		assertEquals(true, rules(field, EntitySpawnReason.COMMAND));
		assertEquals(true, rules(yard, EntitySpawnReason.NATURAL));
		assertEquals(false, rules(field, EntitySpawnReason.NATURAL));
	}

	private static boolean rules(TestWorld world, EntitySpawnReason reason) {
		return SpawnPlacements.checkSpawnRules(ModEntities.DORLAREN, world.level, reason, POS, world.level.getRandom());
	}
}
