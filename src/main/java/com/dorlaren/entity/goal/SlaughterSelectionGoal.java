package com.dorlaren.entity.goal;

import com.dorlaren.entity.DorlarenEntity;
import com.dorlaren.player.SlaughterScore;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/**
 * Periodically grades the appropriate players within range and targets the one with the
 * highest score, or clears the target if nobody reaches the threshold.
 */
public class SlaughterSelectionGoal extends Goal {
    /**
     * The box from inflate is a cube, so the filter below trims it to a 64-block sphere (4096
     * squared).
     */
    private static final double RADIUS = 64.0;
    private static final int REGRADE_INTERVAL = 20;

    private final DorlarenEntity mob;
    private int cooldown;

    public SlaughterSelectionGoal(DorlarenEntity mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        return !mob.isDown() && !mob.isLeaving();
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
    public void tick() {
        if (cooldown-- > 0) return;
        // Minus one offsets the post-decrement: 19 skipped ticks, then a regrade, so grading
        // happens every 20 ticks. The cooldown survives stop/start, and the first tick ever grades
        // at once.
        cooldown = REGRADE_INTERVAL - 1;

        Player best = grade();
        if (best == null) {
            // Nobody clears the bar: drop the target.
            mob.setTarget(null);
        } else {
            mob.setTarget(best);
        }
    }

    /** The most fit victim anywhere in range, or null if nobody clears the bar. */
    private Player grade() {
        AABB box = mob.getBoundingBox().inflate(RADIUS);
        List<Player> candidates = mob.level().getEntitiesOfClass(Player.class, box,
                player -> SlaughterScore.isAppropriate(player)
                        && mob.distanceToSqr(player) <= RADIUS * RADIUS);
        Player best = null;
        // A score must be at least 14 to qualify. Because of >=, on a tie the later candidate in
        // the list wins.
        float bestScore = SlaughterScore.THRESHOLD;
        for (Player candidate : candidates) {
            float score = SlaughterScore.of(candidate);
            if (score >= bestScore) {
                bestScore = score;
                best = candidate;
            }
        }
        return best;
    }
}
