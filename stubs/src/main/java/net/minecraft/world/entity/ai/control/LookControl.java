// Stand-in for Minecraft's LookControl (not the game): turns the head toward the wanted point on the next tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
	private final Mob mob;
	private Vec3 wanted;

	public LookControl(Mob mob) {
		this.mob = mob;
	}

	public void setLookAt(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
		Vec3 eye = entity.getEyePosition();
		setLookAt(eye.x, eye.y, eye.z, yMaxRotSpeed, xMaxRotAngle);
	}

	public void setLookAt(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
		wanted = new Vec3(x, y, z);
	}

	public void tick() {
		if (wanted == null)
			return;
		Vec3 d = wanted.subtract(mob.getEyePosition());
		// Snaps straight to the point and ignores both speed limits, whereas the game turns by at
		// most those.
		mob.yHeadRot = (float) Math.toDegrees(Math.atan2(d.z, d.x)) - 90f;
		mob.setXRot((float) -Math.toDegrees(Math.atan2(d.y, Math.sqrt(d.x * d.x + d.z * d.z))));
		wanted = null;
	}
}
