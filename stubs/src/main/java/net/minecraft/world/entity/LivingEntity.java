// Stand-in for Minecraft's LivingEntity (not the game): attributes, health, damage with invulnerable time, line of sight.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
	public float yHeadRot;
	private final AttributeSupplier attributes;
	private float health;
	private boolean jumping;
	private BlockPos sleepingPos;
	private DamageSource lastDamageSource;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		this.attributes = AttributeSupplier.DEFAULTS.getOrDefault(type, createLivingAttributes().build());
		this.health = getMaxHealth();
	}

	public static AttributeSupplier.Builder createLivingAttributes() {
		return new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH, 20.0).add(Attributes.MOVEMENT_SPEED, 0.1);
	}

	public double getAttributeValue(Attribute attribute) {
		return attributes.getValue(attribute);
	}

	public float getMaxHealth() {
		return (float) getAttributeValue(Attributes.MAX_HEALTH);
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		this.health = Math.clamp(health, 0f, getMaxHealth());
	}

	public boolean isDeadOrDying() {
		return health <= 0f;
	}

	@Override
	public boolean isAlive() {
		return super.isAlive() && !isDeadOrDying();
	}

	public DamageSource getLastDamageSource() {
		return lastDamageSource;
	}

	/** Takes the amount from health unless a hit was taken within the invulnerable time. */
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		// Refuses every hit for all 20 ticks, whereas the game, once 10 of those ticks have
		// passed, lets a larger hit deal the amount above the last one.
		if (invulnerableTime > 0 || isDeadOrDying())
			return false;
		lastDamageSource = source;
		invulnerableTime = 20;
		setHealth(health - amount);
		return true;
	}

	/** What the kill command does to a living entity. */
	public void kill(ServerLevel level) {
		hurtServer(level, level.damageSources().genericKill(), Float.MAX_VALUE);
	}

	/** A dead creature is removed; a dead player stays until they respawn. */
	@Override
	public void tick() {
		super.tick();
		// The entity is discarded on its first dead tick, whereas the game keeps the body for 20
		// death ticks first.
		if (isDeadOrDying() && !(this instanceof net.minecraft.world.entity.player.Player))
			discard();
	}

	public void setJumping(boolean jumping) {
		this.jumping = jumping;
	}

	public boolean isSleeping() {
		return sleepingPos != null;
	}

	public void startSleeping(BlockPos pos) {
		sleepingPos = pos;
	}

	/** True when no block but air stands between the two entities' eyes. */
	public boolean hasLineOfSight(Entity other) {
		Vec3 from = getEyePosition();
		Vec3 line = other.getEyePosition().subtract(from);
		// Any non-air block at a quarter-block sample blocks sight here, whereas the game traces
		// collision shapes.
		int steps = (int) Math.ceil(line.length() * 4);
		for (int i = 1; i < steps; i++) {
			Vec3 point = from.add(line.scale(i / (double) steps));
			if (!level().getBlockState(BlockPos.containing(point.x, point.y, point.z)).isAir())
				return false;
		}
		return true;
	}

	protected SoundEvent getHurtSound(DamageSource source) {
		return null;
	}

	protected SoundEvent getDeathSound() {
		return null;
	}

	public boolean shouldDropExperience() {
		return true;
	}

	@Override
	protected void addAdditionalSaveData(ValueOutput output) {
		output.putFloat("Health", health);
	}

	@Override
	protected void readAdditionalSaveData(ValueInput input) {
		setHealth(input.getFloatOr("Health", getMaxHealth()));
	}
}
