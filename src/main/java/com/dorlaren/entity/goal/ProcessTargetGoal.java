/*
 * Runs the mob's attack on a player target. It may begin only after the attack cooldown has passed
 * and when the target is an appropriate player in the same level, within 2.8 blocks and in sight.
 * start() seizes that target and enters the grab state. tick() then steps three countdowns in
 * turn: it holds the victim, calls impale after the impact delay and releases after recovery.
 * Clearing held ends the goal because validTarget(null) fails, and stop() arms the 40-tick
 * cooldown and returns a grab or impale state to idle.
 */
package com.dorlaren.entity.goal;

import com.dorlaren.entity.DorlarenEntity;
import com.dorlaren.player.SlaughterScore;
import com.dorlaren.registry.ModSounds;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/**
 * The attack: grabs an appropriate player in reach, holds them still, impales them after a
 * short impact delay, then recovers before the next attack is allowed.
 */
public class ProcessTargetGoal extends Goal {
    private static final double REACH = 2.8;
    private static final int GRAB_TICKS = 30;
    private static final int RECOVER_TICKS = 25;
    /** Delay after the grab before the kill lands. */
    private static final int IMPACT_TICKS = 5;
    private static final int COOLDOWN_TICKS = 40;

    private final DorlarenEntity mob;

    private int grabTimer;
    private int recoverTimer;
    private int impactTimer;
    /**
     * Game time before which canUse refuses. It is set only in stop(), so it applies however the
     * attack ended, including an early break when the held player leaves reach or sight.
     */
    private long nextAttackTick;
    private LivingEntity held;

    public ProcessTargetGoal(DorlarenEntity mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (mob.isBusy() || mob.isLeaving()) return false;
        if (mob.level().getGameTime() < nextAttackTick) return false;
        return validTarget(mob.getTarget());
    }

    @Override
    public boolean canContinueToUse() {
        // Checks the held entity rather than the mob's current target, so a change of target
        // mid-attack does not switch victims.
        return validTarget(held) && !mob.isDown() && !mob.isLeaving();
    }

    private boolean validTarget(LivingEntity entity) {
        if (!(entity instanceof Player player) || entity.level() != mob.level()) return false;
        if (!SlaughterScore.isAppropriate(player)) return false;
        return mob.distanceToSqr(entity) <= REACH * REACH && mob.hasLineOfSight(entity);
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void start() {
        held = mob.getTarget();
        grabTimer = GRAB_TICKS;
        recoverTimer = 0;
        impactTimer = 0;
        mob.getNavigation().stop();
        mob.setState(DorlarenEntity.STATE_GRAB);
        mob.level().playSound(null, mob.getX(), mob.getY(), mob.getZ(),
                ModSounds.DORLAREN_GRAB, SoundSource.HOSTILE, 1.0F, 0.7F);
    }

    @Override
    public void stop() {
        held = null;
        grabTimer = 0;
        recoverTimer = 0;
        impactTimer = 0;
        nextAttackTick = mob.level().getGameTime() + COOLDOWN_TICKS;
        if (mob.getState() == DorlarenEntity.STATE_GRAB || mob.getState() == DorlarenEntity.STATE_IMPALE) {
            mob.setState(DorlarenEntity.STATE_IDLE);
        }
    }

    @Override
    public void tick() {
        if (held == null) return;
        mob.getLookControl().setLookAt(held, 30.0F, 30.0F);

        if (grabTimer > 0) {
            grabTimer--;
            mob.holdStill(held);
            if (grabTimer == 0) {
                // Grab finished: start the impact delay and the recovery.
                mob.setState(DorlarenEntity.STATE_IMPALE);
                // Traced from start: the grab runs 30 ticks, the next five ticks count down the
                // impact and impale on the fifth (tick 35), and recovery runs 25 ticks after the
                // grab, so held clears at tick 55.
                impactTimer = IMPACT_TICKS;
                recoverTimer = RECOVER_TICKS;
            }
            return;
        }

        if (impactTimer > 0) {
            mob.holdStill(held);
            impactTimer--;
            if (impactTimer == 0 && mob.level() instanceof ServerLevel level) {
                // Impact delay over: deliver the kill.
                mob.impale(level, held);
            }
        }

        if (recoverTimer > 0) {
            recoverTimer--;
            if (recoverTimer == 0) {
                // Recovery done; release the victim.
                held = null;
            }
        }
    }
}
