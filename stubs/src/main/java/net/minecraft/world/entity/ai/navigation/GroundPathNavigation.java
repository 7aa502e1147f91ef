// Stand-in for Minecraft's GroundPathNavigation (not the game): the straight walk on the ground.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/** The straight walk has no path nodes, so doors, water and node budgets change nothing. */
public class GroundPathNavigation extends PathNavigation {
	public GroundPathNavigation(Mob mob, Level level) {
		super(mob, level);
	}

	public void setCanOpenDoors(boolean canOpenDoors) {
	}

	public void setCanFloat(boolean canFloat) {
	}

	public void setMaxVisitedNodesMultiplier(float multiplier) {
	}
}
