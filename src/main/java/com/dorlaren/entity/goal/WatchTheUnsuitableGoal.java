/*
 * Turns the mob's gaze to the nearest player within 24 blocks while the mob has no target, for at
 * most 200 ticks per run. canUse picks that player as a side effect and start() arms the tick
 * budget. The goal ends when the budget reaches zero, a target appears, or the player dies or
 * moves out of range.
 */
package com.dorlaren.entity.goal;

import com.dorlaren.entity.DorlarenEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/**
 * While the mob has no target and is idle, it stares at the nearest player within range for
 * up to 200 ticks.
 */
public class WatchTheUnsuitableGoal extends Goal {
    private static final double RANGE = 24.0;

    private final DorlarenEntity mob;
    private Player watched;
    private int holdTicks;

    public WatchTheUnsuitableGoal(DorlarenEntity mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (mob.getTarget() != null || mob.isBusy() || mob.isLeaving()) {
            return false;
        }
        watched = mob.level().getNearestPlayer(mob, RANGE);
        return watched != null;
    }

    @Override
    public boolean canContinueToUse() {
        // Busy and leaving are checked only when the goal starts, not while it runs.
        return watched != null && watched.isAlive() && mob.getTarget() == null
                && holdTicks > 0 && mob.distanceToSqr(watched) <= RANGE * RANGE;
    }

    @Override
    public void start() {
        holdTicks = 200;
    }

    @Override
    public void stop() {
        watched = null;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        if (watched == null) return;
        holdTicks--;
        mob.getLookControl().setLookAt(watched, 30.0F, 30.0F);
    }
}
