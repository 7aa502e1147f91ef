/*
 * Drives the mob's pathfinding toward its current target while that target is alive and the mob is
 * neither busy nor leaving. Each tick it either halts navigation because the target is within 2.6
 * blocks and visible, or re-issues a path to the target at a throttled rate. Stopping the goal
 * also halts navigation.
 */
package com.dorlaren.entity.goal;

import com.dorlaren.entity.DorlarenEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/** Walks toward the current target and stops once it is within reach and in sight. */
public class ApproachTargetGoal extends Goal {
    private static final int REPATH_INTERVAL = 10;
    private static final double REACH = 2.6;

    private final DorlarenEntity mob;
    private int repathCooldown;

    public ApproachTargetGoal(DorlarenEntity mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = mob.getTarget();
        return target != null && target.isAlive() && !mob.isBusy() && !mob.isLeaving();
    }

    @Override
    public boolean canContinueToUse() {
        return canUse();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void start() {
        repathCooldown = 0;
    }

    @Override
    public void stop() {
        mob.getNavigation().stop();
    }

    @Override
    public void tick() {
        LivingEntity target = mob.getTarget();
        if (target == null) return;

        double distSq = mob.distanceToSqr(target);
        // Squared distances avoid a square root: 2.6 squared is 6.76, so a target 2.5 blocks away
        // (6.25) counts as in reach.
        if (distSq <= REACH * REACH && mob.hasLineOfSight(target)) {
            // In reach and in sight: hold position.
            mob.getNavigation().stop();
            return;
        }

        // Repath only every REPATH_INTERVAL ticks.
        if (repathCooldown-- > 0) return;
        // The post-decrement check skips ten ticks after each path request. Because start() zeroes
        // the counter, the first tick paths at once and later requests come every eleven ticks.
        repathCooldown = REPATH_INTERVAL;
        mob.getNavigation().moveTo(target, 1.0);
    }
}
