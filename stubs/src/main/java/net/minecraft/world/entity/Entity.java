// Stand-in for Minecraft's Entity (not the game): position, rotation, motion applied each tick, synched data, saving.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	protected final RandomSource random;
	protected final SynchedEntityData entityData;
	public int invulnerableTime;
	public boolean hurtMarked;
	private final EntityType<?> type;
	private final Level level;
	private final UUID uuid;
	private Vec3 position = Vec3.ZERO;
	private Vec3 deltaMovement = Vec3.ZERO;
	private float yRot;
	private float xRot;
	private boolean removed;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		this.random = RandomSource.create(level.getRandom().nextLong());
		this.uuid = new UUID(random.nextLong(), random.nextLong());
		SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
		defineSynchedData(builder);
		this.entityData = builder.build();
	}

	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	public EntityType<?> getType() {
		return type;
	}

	public Level level() {
		return level;
	}

	public UUID getUUID() {
		return uuid;
	}

	public double getX() {
		return position.x;
	}

	public double getY() {
		return position.y;
	}

	public double getZ() {
		return position.z;
	}

	public Vec3 position() {
		return position;
	}

	public Vec3 getEyePosition() {
		return position.add(new Vec3(0, type.getEyeHeight(), 0));
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(getX(), getY(), getZ());
	}

	public void setPos(double x, double y, double z) {
		position = new Vec3(x, y, z);
	}

	public void snapTo(double x, double y, double z, float yRot, float xRot) {
		setPos(x, y, z);
		this.yRot = yRot;
		this.xRot = xRot;
	}

	public float getYRot() {
		return yRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	public float getXRot() {
		return xRot;
	}

	public void setXRot(float xRot) {
		this.xRot = xRot;
	}

	public double distanceToSqr(Entity other) {
		Vec3 d = position.subtract(other.position);
		return d.x * d.x + d.y * d.y + d.z * d.z;
	}

	public AABB getBoundingBox() {
		double half = type.getWidth() / 2.0;
		return new AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + type.getHeight(), getZ() + half);
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void setDeltaMovement(Vec3 deltaMovement) {
		this.deltaMovement = deltaMovement;
	}

	/** Sprinting is not modelled here, so there is nothing to stop. */
	public void setSprinting(boolean sprinting) {
	}

	public boolean isRemoved() {
		return removed;
	}

	public void discard() {
		removed = true;
	}

	public boolean isAlive() {
		return !removed;
	}

	public void checkDespawn() {
	}

	/** Counts down the invulnerable time and moves by the delta movement. */
	public void tick() {
		if (invulnerableTime > 0)
			invulnerableTime--;
		// Motion is added whole here, with no collision or friction, unlike the game's
		// collision-checked movement.
		position = position.add(deltaMovement);
	}

	/**
	 * This plays nothing here, while the game plays the block's step sound.
	 */
	protected void playStepSound(BlockPos pos, BlockState state) {
	}

	public void saveWithoutId(ValueOutput output) {
		// Only the subclass's data is written, while the game also saves position, motion,
		// rotation and UUID.
		addAdditionalSaveData(output);
	}

	public void load(ValueInput input) {
		// Only the subclass's data is read, so position, rotation and UUID are left as they are,
		// unlike the game.
		readAdditionalSaveData(input);
	}

	protected void addAdditionalSaveData(ValueOutput output) {
	}

	protected void readAdditionalSaveData(ValueInput input) {
	}
}
