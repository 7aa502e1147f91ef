// Stand-in for Minecraft's TooltipFlag (not the game): plain or advanced tooltips.
package net.minecraft.world.item;

public enum TooltipFlag {
	NORMAL,
	ADVANCED
}
