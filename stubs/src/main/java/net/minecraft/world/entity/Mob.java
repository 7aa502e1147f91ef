// Stand-in for Minecraft's Mob (not the game): goals and targets, navigation, look control, despawning.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
	protected final GoalSelector goalSelector = new GoalSelector();
	protected final GoalSelector targetSelector = new GoalSelector();
	/**
	 * Every mob starts at 5 here, whereas in the game Mob starts at 0 and Monster sets 5.
	 */
	protected int xpReward = 5;
	private final PathNavigation navigation;
	private final LookControl lookControl = new LookControl(this);
	private LivingEntity target;
	private boolean noAi;
	private boolean persistenceRequired;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		this.navigation = createNavigation(level);
		registerGoals();
	}

	protected void registerGoals() {
	}

	protected PathNavigation createNavigation(Level level) {
		return new GroundPathNavigation(this, level);
	}

	public PathNavigation getNavigation() {
		return navigation;
	}

	public LookControl getLookControl() {
		return lookControl;
	}

	public LivingEntity getTarget() {
		return target;
	}

	public void setTarget(LivingEntity target) {
		this.target = target;
	}

	public boolean isNoAi() {
		return noAi;
	}

	public void setNoAi(boolean noAi) {
		this.noAi = noAi;
	}

	public void setPersistenceRequired() {
		persistenceRequired = true;
	}

	public boolean isPersistenceRequired() {
		return persistenceRequired;
	}

	public boolean requiresCustomPersistence() {
		return false;
	}

	public boolean removeWhenFarAway(double distanceSqr) {
		return true;
	}

	/** Monsters leave a peaceful world, persistent or not. */
	@Override
	public void checkDespawn() {
		// Only the peaceful rule exists here, whereas the game also despawns far-off mobs that are
		// not persistent.
		if (this instanceof Monster && level().getDifficulty() == Difficulty.PEACEFUL)
			discard();
	}

	public boolean canBeLeashed() {
		return true;
	}

	protected SoundEvent getAmbientSound() {
		return null;
	}

	/** Targets, then goals, then the walk and the look, unless the AI is off. */
	@Override
	public void tick() {
		super.tick();
		if (noAi || !isAlive() || level().isClientSide())
			return;
		targetSelector.tick();
		goalSelector.tick();
		navigation.tick();
		lookControl.tick();
	}
}
