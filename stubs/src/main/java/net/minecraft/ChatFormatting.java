// Stand-in for Minecraft's ChatFormatting (not the game): the text styles the mod uses.
package net.minecraft;

public enum ChatFormatting {
	DARK_GRAY,
	ITALIC
}
