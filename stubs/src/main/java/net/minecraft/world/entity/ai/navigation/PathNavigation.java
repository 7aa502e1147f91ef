// Stand-in for Minecraft's PathNavigation (not the game): walks straight to a point at the mob's movement speed.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
	protected final Mob mob;
	private Vec3 destination;
	private double speedModifier;

	public PathNavigation(Mob mob, Level level) {
		this.mob = mob;
	}

	/**
	 * Always returns true, whereas the game returns false when it finds no path.
	 */
	public boolean moveTo(double x, double y, double z, double speedModifier) {
		this.destination = new Vec3(x, y, z);
		this.speedModifier = speedModifier;
		return true;
	}

	/** Heads for where the entity stands now. */
	public boolean moveTo(Entity entity, double speedModifier) {
		return moveTo(entity.getX(), entity.getY(), entity.getZ(), speedModifier);
	}

	public void stop() {
		destination = null;
	}

	public boolean isInProgress() {
		return destination != null;
	}

	public void tick() {
		if (destination == null)
			return;
		Vec3 way = destination.subtract(mob.position());
		double step = mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier;
		// Walks through blocks here, since nothing checks collision.
		Vec3 next = way.length() <= step ? destination : mob.position().add(way.normalize().scale(step));
		mob.setPos(next.x, next.y, next.z);
		mob.setYRot((float) Math.toDegrees(Math.atan2(way.z, way.x)) - 90f);
		if (next == destination)
			destination = null;
	}
}
