// Stand-in for Minecraft's TooltipDisplay (not the game): which tooltip parts show; the stand-in shows all.
package net.minecraft.world.item.component;

public final class TooltipDisplay {
	public static final TooltipDisplay DEFAULT = new TooltipDisplay();
}
