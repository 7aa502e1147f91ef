// Stand-in for Minecraft's Block (not the game): a block by id, rendered solid or not.
package net.minecraft.world.level.block;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

public final class Block {
	private final Identifier id;
	private final boolean solidRender;
	private final BlockState defaultState;

	public Block(String path, boolean solidRender) {
		this.id = Identifier.withDefaultNamespace(path);
		this.solidRender = solidRender;
		this.defaultState = new BlockState(this);
	}

	public BlockState defaultBlockState() {
		return defaultState;
	}

	public boolean isSolidRender() {
		return solidRender;
	}

	@Override
	public String toString() {
		return id.toString();
	}
}
