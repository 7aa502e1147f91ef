// Stand-in for Minecraft's Blocks (not the game): the blocks the mod and its tests name.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.stream.Stream;

public final class Blocks {
	public static final Block AIR = new Block("air", false);
	public static final Block DIRT = solid("dirt");
	public static final Block GLASS = new Block("glass", false);
	public static final Block STONE = solid("stone");
	public static final Block SMOOTH_STONE = solid("smooth_stone");
	public static final Block STONE_BRICKS = solid("stone_bricks");
	public static final Block CHISELED_STONE_BRICKS = solid("chiseled_stone_bricks");
	public static final Block POLISHED_ANDESITE = solid("polished_andesite");
	public static final Block POLISHED_DIORITE = solid("polished_diorite");
	public static final Block POLISHED_GRANITE = solid("polished_granite");
	public static final Block POLISHED_DEEPSLATE = solid("polished_deepslate");
	public static final Block DEEPSLATE_TILES = solid("deepslate_tiles");
	public static final Block DEEPSLATE_BRICKS = solid("deepslate_bricks");
	public static final Block BRICKS = solid("bricks");
	public static final Block NETHER_BRICKS = solid("nether_bricks");
	public static final Block QUARTZ_BLOCK = solid("quartz_block");
	public static final Block SMOOTH_QUARTZ = solid("smooth_quartz");
	public static final Block BONE_BLOCK = solid("bone_block");
	public static final Block IRON_BLOCK = solid("iron_block");
	public static final Block POLISHED_BLACKSTONE = solid("polished_blackstone");
	public static final Block POLISHED_BLACKSTONE_BRICKS = solid("polished_blackstone_bricks");
	public static final Block SMOOTH_SANDSTONE = solid("smooth_sandstone");
	public static final Block CUT_SANDSTONE = solid("cut_sandstone");
	public static final Block OAK_PLANKS = solid("oak_planks");
	public static final Block SPRUCE_PLANKS = solid("spruce_planks");
	public static final Block DARK_OAK_PLANKS = solid("dark_oak_planks");
	public static final Block TORCH = new Block("torch", false);
	public static final Block WALL_TORCH = new Block("wall_torch", false);
	public static final Block SOUL_TORCH = new Block("soul_torch", false);
	public static final Block SOUL_WALL_TORCH = new Block("soul_wall_torch", false);
	public static final Colored CONCRETE = new Colored(Stream.of("white", "orange", "magenta", "light_blue", "yellow",
			"lime", "pink", "gray", "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black")
			.map(colour -> solid(colour + "_concrete")).toList());

	/**
	 * Whether a block renders solid is a flag fixed when the block is built in this stub, and
	 * every concrete colour is made solid through this helper; in Minecraft, a block state works
	 * out its solid rendering from its occlusion shape instead.
	 */
	private static Block solid(String path) {
		return new Block(path, true);
	}

	/** One block in each of the sixteen colours. */
	public record Colored(List<Block> asList) {
	}
}
