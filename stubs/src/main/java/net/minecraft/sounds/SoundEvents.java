// Stand-in for Minecraft's SoundEvents (not the game): the game's sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
	public static final SoundEvent FIRE_EXTINGUISH = new SoundEvent(Identifier.withDefaultNamespace("block.fire.extinguish"));
}
