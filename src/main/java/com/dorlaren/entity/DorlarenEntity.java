package com.dorlaren.entity;

import com.dorlaren.config.DorlarenConfig;
import com.dorlaren.entity.goal.ApproachTargetGoal;
import com.dorlaren.entity.goal.ProcessTargetGoal;
import com.dorlaren.entity.goal.SlaughterSelectionGoal;
import com.dorlaren.entity.goal.WatchTheUnsuitableGoal;
import com.dorlaren.registry.ModDamageTypes;
import com.dorlaren.registry.ModItems;
import com.dorlaren.registry.ModSounds;
import com.dorlaren.world.SlaughterhouseSites;
import com.geckolib.animatable.GeoEntity;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.RawAnimation;
import com.geckolib.animation.object.PlayState;
import com.geckolib.animation.state.AnimationTest;
import com.geckolib.util.GeckoLibUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * The Dark Slaughterhouse Keeper. Slow and certain on foot, immune to knockback
 * and never killed by ordinary damage: a blow that would be fatal leaves him
 * down for 20 seconds, after which he rises again at full health.
 */
public class DorlarenEntity extends Monster implements GeoEntity {
	/** Calm, certain walking speed. */
	public static final double SPEED = 0.23;
	/** 20-second nap. */
	public static final int DOWN_TICKS = 400;
	/** Entity data state values. */
	public static final int STATE_IDLE = 0;
	/**
	 * These values are synced to clients and drive both the animation controller and the
	 * renderer's head tracking.
	 */
	public static final int STATE_WALK = 1;
	public static final int STATE_GRAB = 2;
	public static final int STATE_IMPALE = 3;
	public static final int STATE_DOWN = 4;
	public static final int STATE_RISE = 5;

	/**
	 * The state is not saved directly; it is rebuilt from the saved down timer on load.
	 */
	private static final EntityDataAccessor<Integer> DATA_STATE =
			SynchedEntityData.defineId(DorlarenEntity.class, EntityDataSerializers.INT);

	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
	/**
	 * Grab and impale hold their last frame until the state changes.
	 */
	private static final RawAnimation GRAB = RawAnimation.begin().thenPlayAndHold("grab");
	private static final RawAnimation IMPALE = RawAnimation.begin().thenPlayAndHold("impale");
	/**
	 * Falls once, then loops the lying pose until the state moves on.
	 */
	private static final RawAnimation FALL = RawAnimation.begin().thenPlay("fall").thenLoop("down");
	private static final RawAnimation RISE = RawAnimation.begin().thenPlay("rise").thenLoop("idle");

	private final AnimatableInstanceCache animCache = GeckoLibUtil.createInstanceCache(this);

	/** Ticks remaining while collapsed. */
	private int downTicks;
	/** Ticks remaining once rising, still inert for the animation time. */
	private int riseAnimTicks;
	/** Ticks until the next walk-step sound. */
	private int stepSoundCooldown;
	/** Unsuitable ticks accumulated toward leaving. */
	private int unsuitableTicks;
	/** Set once he has waited too long and is leaving. */
	private boolean leaving;
	/** Ticks spent leaving, to bound the journey. */
	private int leavingTicks;

	public DorlarenEntity(EntityType<? extends DorlarenEntity> type, Level world) {
		super(type, world);
		// Together with shouldDropExperience, no experience is ever given.
		this.xpReward = 0;
		this.setPersistenceRequired();
		if (this.getNavigation() instanceof GroundPathNavigation ground) {
			ground.setCanOpenDoors(true);
			ground.setCanFloat(true);
		}
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Knockback resistance 1.0 means knockback is ignored entirely.
		return Monster.createMonsterAttributes()
				.add(Attributes.MAX_HEALTH, 200.0)
				.add(Attributes.MOVEMENT_SPEED, SPEED)
				.add(Attributes.ATTACK_DAMAGE, 12.0)
				.add(Attributes.ATTACK_KNOCKBACK, 0.0)
				.add(Attributes.KNOCKBACK_RESISTANCE, 1.0)
				.add(Attributes.FOLLOW_RANGE, 64.0)
				.add(Attributes.STEP_HEIGHT, 1.0);
	}

	@Override
	protected void registerGoals() {
		// Processing a held target has top priority, ahead of approaching and door opening.
		this.goalSelector.addGoal(0, new ProcessTargetGoal(this));
		this.goalSelector.addGoal(1, new ApproachTargetGoal(this));
		this.goalSelector.addGoal(2, new OpenDoorGoal(this, false));
		this.goalSelector.addGoal(6, new WatchTheUnsuitableGoal(this));
		this.targetSelector.addGoal(0, new SlaughterSelectionGoal(this));
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(DATA_STATE, STATE_IDLE);
	}

	@Override
	protected PathNavigation createNavigation(Level level) {
		GroundPathNavigation navigation = new GroundPathNavigation(this, level);
		navigation.setCanOpenDoors(true);
		navigation.setCanFloat(true);
		// Lets the pathfinder explore eight times the usual node budget.
		navigation.setMaxVisitedNodesMultiplier(8.0f); // thorough pathfinding
		return navigation;
	}

	public int getState() {
		return this.entityData.get(DATA_STATE);
	}

	public void setState(int state) {
		this.entityData.set(DATA_STATE, state);
	}

	public boolean isDown() {
		return this.getState() == STATE_DOWN;
	}

	/** He is occupied (grabbing, impaling, collapsed or rising). */
	public boolean isBusy() {
		int state = this.getState();
		return state == STATE_GRAB || state == STATE_IMPALE || state == STATE_DOWN || state == STATE_RISE;
	}

	public boolean isLeaving() {
		return this.leaving;
	}

	/**
	 * Counts consecutive unsuitable ticks; once {@link DorlarenConfig#leaveAfter}
	 * is reached he starts leaving. Any suitable tick resets the count.
	 */
	public void noteUnsuitable(boolean stillWaiting) {
		if (stillWaiting) {
			this.unsuitableTicks++;
			// With the default 24000 ticks this is 20 minutes without a target; nothing in this
			// class clears the flag again.
			if (this.unsuitableTicks >= DorlarenConfig.leaveAfter) {
				this.leaving = true;
			}
		} else {
			this.unsuitableTicks = 0;
		}
	}

	@Override
	public void tick() {
		super.tick();
		if (this.level().isClientSide()) {
			return;
		}

		// While not occupied or leaving, every tick without a target counts as unsuitable.
		if (!this.leaving && !this.isBusy()) {
			this.noteUnsuitable(this.getTarget() == null);
		}

		// While down only the timer runs: no gaze, no locomotion, velocity held at zero.
		if (this.downTicks > 0) {
			this.downTicks--;
			this.setDeltaMovement(Vec3.ZERO);
			if (this.downTicks == 0) {
				this.rise();
			}
			return;
		}
		// For 30 ticks after rising he stays in place so the rise animation can finish.
		if (this.riseAnimTicks > 0) {
			this.riseAnimTicks--;
			this.getNavigation().stop();
			if (this.riseAnimTicks == 0) {
				this.setState(STATE_IDLE);
			}
			return;
		}

		// Steady gaze: he watches whoever he hunts.
		LivingEntity target = this.getTarget();
		if (target != null) {
			Vec3 eye = target.getEyePosition();
			this.getLookControl().setLookAt(eye.x, eye.y, eye.z, 30.0f, 30.0f);
		}

		// Leaving overrides normal locomotion and state updates.
		if (this.leaving) {
			this.tickLeaving();
			return;
		}

		if (!this.isBusy()) {
			// Plain locomotion never overrides an occupied state mid-routine.
			boolean moving = this.getNavigation().isInProgress();
			this.setState(moving ? STATE_WALK : STATE_IDLE);
			if (moving) {
				this.tickStepSound();
			}
		}
	}

	/** Plays the step sound at a slow, fixed interval while walking. */
	private void tickStepSound() {
		if (this.stepSoundCooldown > 0) {
			this.stepSoundCooldown--;
			return;
		}
		// Decrementing from 17 to 0 gives one step sound every 18 ticks (0.9 s).
		this.stepSoundCooldown = 17;
		this.level().playSound(
				null, this.getX(), this.getY(), this.getZ(),
				ModSounds.DORLAREN_STEP, SoundSource.HOSTILE, 0.9f, 0.55f
		);
	}

	/** He walks away from the nearest player and is removed once no player is
	 * close, the nearest one is far off, or the journey has taken too long. */
	private void tickLeaving() {
		this.leavingTicks++;
		this.setState(STATE_WALK);
		// Removal happens when no player is within 128 blocks, the nearest is beyond 64, or
		// leaving has lasted over 2400 ticks (2 min).
		Player nearest = this.level().getNearestPlayer(this, 128.0);
		if (nearest == null
				|| this.distanceToSqr(nearest) > 64.0 * 64.0
				|| this.leavingTicks > 20 * 120) {
			this.discard();
			return;
		}
		if (!this.getNavigation().isInProgress()) {
			// Each new path aims 24 blocks straight away from the nearest player, set only once
			// the previous path ends.
			Vec3 away = this.position().subtract(nearest.position()).normalize().scale(24.0);
			Vec3 farther = this.position().add(away);
			this.getNavigation().moveTo(farther.x, farther.y, farther.z, 1.0);
		}
	}

	/** The latch: impales the target, splitting the damage over two damage types. */
	public void impale(ServerLevel level, LivingEntity target) {
		this.setState(STATE_IMPALE);
		level.playSound(
				null,
				this.getX(),
				this.getY(),
				this.getZ(),
				ModSounds.DORLAREN_IMPALE,
				SoundSource.HOSTILE, 1.0f,
				0.6f
		);

		float total = (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE);
		// With the default 12 attack damage: 4.8 through and 7.2 of the second type.
		float through = total * 0.4f;
		float blocked = total - through;
		// Invulnerability frames are cleared between the two hits so the second one lands too.
		target.hurtServer(
				level, level.damageSources().source(ModDamageTypes.IMPALE_THROUGH, this), through
		);
		target.invulnerableTime = 0;
		target.hurtServer(
				level, level.damageSources().source(ModDamageTypes.IMPALE, this), blocked
		);

		// Checked after both hits, so meat drops only for a player the combined damage killed.
		if (target instanceof Player player && player.isDeadOrDying()) {
			this.dropAppropriateMeat(level, player);
		}
	}

	/** Drops one or two pieces of appropriate meat where the player died. */
	private void dropAppropriateMeat(ServerLevel level, Player player) {
		ItemStack stack = new ItemStack(ModItems.APPROPRIATE_MEAT, 1 + this.random.nextInt(2));
		ItemEntity drop = new ItemEntity(level, player.getX(), player.getY() + 0.5, player.getZ(), stack);
		drop.setDefaultPickUpDelay();
		level.addFreshEntity(drop);
	}

	/** Keeps the target in place: no movement, sprinting or jumping. */
	public void holdStill(LivingEntity target) {
		target.setDeltaMovement(Vec3.ZERO);
		// Marks the entity so the zeroed velocity is sent to the client.
		target.hurtMarked = true;
		target.setSprinting(false);
		if (target instanceof Player player) {
			player.setJumping(false);
		}
	}

	@Override
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		// The kill command and the void always get through, so he can still be removed.
		boolean bypass = source.is(DamageTypeTags.BYPASSES_INVULNERABILITY);
		// All other damage is ignored while collapsed.
		if (this.isDown() && !bypass) {
			return false;
		}
		// Those, creative-player hits and non-positive amounts are passed through unchanged.
		boolean passThrough = bypass || source.isCreativePlayer() || amount <= 0.0f;
		if (passThrough) {
			return super.hurtServer(level, source, amount);
		}

		// Any other damage is capped so it never kills him; a blow that would
		// have been fatal makes him collapse instead.
		float survivable = Math.max(0.0f, this.getHealth() - 1.0f);
		boolean fatal = amount >= survivable;
		boolean hurt = super.hurtServer(level, source, Math.min(amount, survivable));
		if (fatal) {
			this.collapse();
			// Reports a hit even if the capped damage itself was rejected.
			return true;
		}
		return hurt;
	}

	/** Goes down with AI disabled for {@link #DOWN_TICKS} ticks. */
	private void collapse() {
		this.setHealth(1.0f);
		this.setState(STATE_DOWN);
		this.downTicks = DOWN_TICKS;
		// AI is off for the whole nap, so goals and targeting stop until rise().
		this.setNoAi(true);
		this.getNavigation().stop();
		this.setTarget(null);
		this.setDeltaMovement(Vec3.ZERO);
		this.level().playSound(
				null,
				this.getX(),
				this.getY(),
				this.getZ(),
				ModSounds.DORLAREN_FALL,
				SoundSource.HOSTILE, 1.0f,
				0.5f
		);
	}

	private void rise() {
		this.setHealth(this.getMaxHealth());
		this.setNoAi(false);
		this.setState(STATE_RISE);
		// 30 ticks (1.5 s) of inert rise animation before he is idle again.
		this.riseAnimTicks = 30;
		this.level().playSound(
				null,
				this.getX(),
				this.getY(),
				this.getZ(),
				ModSounds.DORLAREN_RISE,
				SoundSource.HOSTILE, 1.0f,
				0.5f
		);
	}

	/**
	 * Never despawns naturally; he is removed only by leaving or death.
	 */
	@Override
	public void checkDespawn() {
	}

	@Override
	public boolean requiresCustomPersistence() {
		return true;
	}

	@Override
	public boolean removeWhenFarAway(double distance) {
		return false;
	}

	@Override
	public boolean isPreventingPlayerRest(ServerLevel level, Player player) {
		return false;
	}

	@Override
	public boolean canBeLeashed() {
		return false;
	}

	@Override
	protected void addAdditionalSaveData(ValueOutput output) {
		super.addAdditionalSaveData(output);
		output.putInt("DownTicks", this.downTicks);
		output.putInt("UnsuitableTicks", this.unsuitableTicks);
		output.putBoolean("Leaving", this.leaving);
		output.putInt("LeavingTicks", this.leavingTicks);
	}

	@Override
	protected void readAdditionalSaveData(ValueInput input) {
		super.readAdditionalSaveData(input);
		this.downTicks = input.getIntOr("DownTicks", 0);
		this.unsuitableTicks = input.getIntOr("UnsuitableTicks", 0);
		this.leaving = input.getBooleanOr("Leaving", false);
		this.leavingTicks = Math.max(0, input.getIntOr("LeavingTicks", 0));
		// Clamps a corrupt saved timer to 0..DOWN_TICKS and restores the down state to match it;
		// AI is disabled while down, and otherwise keeps its saved setting.
		this.downTicks = Math.clamp(this.downTicks, 0, DOWN_TICKS);
		this.setState(this.downTicks > 0 ? STATE_DOWN : STATE_IDLE);
		this.setNoAi(this.downTicks > 0 || this.isNoAi());
	}

	@Override
	protected @Nullable SoundEvent getAmbientSound() {
		return null; // the step sound plays while walking instead
	}

	@Override
	protected @Nullable SoundEvent getHurtSound(DamageSource source) {
		return null;
	}

	@Override
	protected @Nullable SoundEvent getDeathSound() {
		return null;
	}

	@Override
	protected void playStepSound(BlockPos pos, BlockState state) {
	}

	@Override
	public boolean shouldDropExperience() {
		return false;
	}

	/** Never from spawners; spawn eggs and commands always succeed; any other
	 * spawn needs a valid slaughterhouse site. */
	public static boolean checkSpawnRules(
			EntityType<DorlarenEntity> type,
			ServerLevelAccessor level,
			EntitySpawnReason reason,
			BlockPos pos,
			RandomSource random
	) {
		// Spawners are rejected before anything else.
		if (EntitySpawnReason.isSpawner(reason)) {
			return false;
		}
		if (reason == EntitySpawnReason.SPAWN_ITEM_USE || reason == EntitySpawnReason.COMMAND) {
			return true;
		}
		return SlaughterhouseSites.isValidSite(level, pos);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// Two-tick transition between animations.
		controllers.add(new AnimationController<>("body", 2, this::poseAnimation));
	}

	private PlayState poseAnimation(AnimationTest<DorlarenEntity> test) {
		return switch (test.animatable().getState()) {
			case STATE_WALK -> test.setAndContinue(WALK);
			case STATE_GRAB -> test.setAndContinue(GRAB);
			case STATE_IMPALE -> test.setAndContinue(IMPALE);
			case STATE_DOWN -> test.setAndContinue(FALL);
			case STATE_RISE -> test.setAndContinue(RISE);
			// Covers STATE_IDLE and any unknown value.
			default -> test.setAndContinue(IDLE);
		};
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.animCache;
	}
}
