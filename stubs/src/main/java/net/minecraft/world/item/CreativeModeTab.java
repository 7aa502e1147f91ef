// Stand-in for Minecraft's CreativeModeTab (not the game): a tab's output collects the items given to it.
package net.minecraft.world.item;

public final class CreativeModeTab {
	public interface Output {
		void accept(Item item);
	}
}
