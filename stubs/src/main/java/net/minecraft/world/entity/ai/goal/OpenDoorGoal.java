// Stand-in for Minecraft's OpenDoorGoal (not the game): the stand-in has no doors on a mob's way to open.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class OpenDoorGoal extends Goal {
	public OpenDoorGoal(Mob mob, boolean closeDoor) {
	}

	/** The straight walk of the stand-in's navigation never passes through a door. */
	@Override
	public boolean canUse() {
		return false;
	}
}
