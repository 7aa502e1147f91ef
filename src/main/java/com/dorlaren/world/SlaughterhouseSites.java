package com.dorlaren.world;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Validates whether a given position is a plausible slaughterhouse to justify spawning the
 * Dorlaren: a hard floor beneath it, enough vertical clearance, and something resembling a
 * ceiling (shelter).
 *
 * No biome restriction.
 */
public final class SlaughterhouseSites {
	/** Max distance from the spawn point to the ceiling above it. */
	private static final int MAX_CEILING_HEIGHT = 10;
	/** Minimum air column from the floor upward. */
	private static final int CLEARANCE = 4;

	private SlaughterhouseSites() {}

	/** Solid blocks suitable as a yard floor — no dirt, sand or gravel. */
	private static final Set<Block> HARD_FLOORS = Set.of(
		Blocks.STONE,
		Blocks.SMOOTH_STONE,
		Blocks.STONE_BRICKS,
		Blocks.CHISELED_STONE_BRICKS,
		Blocks.POLISHED_ANDESITE,
		Blocks.POLISHED_DIORITE,
		Blocks.POLISHED_GRANITE,
		Blocks.POLISHED_DEEPSLATE,
		Blocks.DEEPSLATE_TILES,
		Blocks.DEEPSLATE_BRICKS,
		Blocks.BRICKS,
		Blocks.NETHER_BRICKS,
		Blocks.QUARTZ_BLOCK,
		Blocks.SMOOTH_QUARTZ,
		Blocks.BONE_BLOCK,
		Blocks.IRON_BLOCK,
		Blocks.POLISHED_BLACKSTONE,
		Blocks.POLISHED_BLACKSTONE_BRICKS,
		Blocks.SMOOTH_SANDSTONE,
		Blocks.CUT_SANDSTONE,
		Blocks.OAK_PLANKS,
		Blocks.SPRUCE_PLANKS,
		Blocks.DARK_OAK_PLANKS);

	private static boolean isConcrete(Block block) {
		// Any colour of concrete counts as a hard floor.
		return Blocks.CONCRETE.asList().contains(block);
	}

	/**
	 * @param level the world (any LevelAccessor, e.g. a ServerLevel)
	 * @param pos   candidate spot on the floor of the slaughterhouse
	 */
	public static boolean isValidSite(LevelAccessor level, BlockPos pos) {
		// The floor is checked first. Positions are read directly, so the caller should pass a
		// loaded pos, as findSite does.
		return hasHardFloor(level, pos)
			&& hasClearance(level, pos)
			&& hasCeiling(level, pos);
	}

	private static boolean hasHardFloor(LevelAccessor level, BlockPos pos) {
		// pos is the lowest air block; the floor is the block under it.
		Block floor = level.getBlockState(pos.below()).getBlock();
		return HARD_FLOORS.contains(floor) || isConcrete(floor);
	}

	private static boolean hasClearance(LevelAccessor level, BlockPos pos) {
		// pos through pos+3 must be air, e.g. pos at y=64 needs air from 64 to 67.
		for (int dy = 0; dy < CLEARANCE; dy++) {
			if (!level.getBlockState(pos.above(dy)).isAir()) {
				return false;
			}
		}
		return true;
	}

	private static boolean hasCeiling(LevelAccessor level, BlockPos pos) {
		// The scan picks up where the clearance ended, so a ceiling counts at pos+4 through
		// pos+10.
		for (int dy = CLEARANCE; dy <= MAX_CEILING_HEIGHT; dy++) {
			BlockState state = level.getBlockState(pos.above(dy));
			// Only the first non-air block matters; if it is not solid, the site fails even with a
			// solid block above it.
			if (!state.isAir()) {
				// Found a ceiling — it must render as a solid block.
				return state.isSolidRender();
			}
		}

		// Nothing within 10 blocks above means no shelter.
		return false;
	}
}
