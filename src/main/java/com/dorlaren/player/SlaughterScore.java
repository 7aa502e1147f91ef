package com.dorlaren.player;

import net.minecraft.world.entity.player.Player;

/**
 * The Slaughter Score is read from the player's vitals: <b>food, saturation,
 * and a tallied store of meat</b>. A player scoring at or above
 * {@link #THRESHOLD} counts as appropriate.
 */
public final class SlaughterScore {

    /** Score at/above which a player counts as appropriate (food + saturation + meat). */
    public static final float THRESHOLD = 14f;

    public static final float MEAT_WEIGHT = 1.5f;

    /** Upper bound on the meat tally. */
    public static final float MEAT_CAP = 24f;

    private SlaughterScore() {}

    /** Composite score: food + saturation + the meat tally weighted by {@link #MEAT_WEIGHT}. */
    public static float of(Player player) {
        float food = player.getFoodData().getFoodLevel();
        float saturation = player.getFoodData().getSaturationLevel();
        // For example, food 10 + saturation 1 + tally 2 x 1.5 = 14, which meets THRESHOLD.
        return food + saturation + MEAT_WEIGHT * meatTally(player);
    }

    /**
     * Alive, not creative, spectating or sleeping, not warded, and scoring at
     * least {@link #THRESHOLD}.
     */
    public static boolean isAppropriate(Player player) {
        // The flag checks run first, so the score is only computed for a player who passes them
        // all.
        return player.isAlive()
                && !player.isCreative()
                && !player.isSpectator()
                && !player.isSleeping()
                && !isWarded(player)
                && of(player) >= THRESHOLD;
    }

    // --- meat ledger ---------------------------------------------------------

    public static float meatTally(Player player) {
        return holder(player).dorlaren$getMeatTally();
    }

    /** Adds to the meat tally; clamped to {@link #MEAT_CAP}. */
    public static void addMeat(Player player, float amount) {
        Holder h = holder(player);
        // A negative amount subtracts from the tally. The result is clamped here and again in the
        // setter.
        h.dorlaren$setMeatTally(Math.clamp(h.dorlaren$getMeatTally() + amount, 0f, MEAT_CAP));
    }

    /** Called every server tick; the tally shrinks slightly, never below zero. */
    public static void decay(Player player) {
        Holder h = holder(player);
        float current = h.dorlaren$getMeatTally();
        // The tally loses 0.001 per tick, so a full tally of 24 takes about 24000 ticks to drain.
        // At zero the setter is skipped.
        if (current > 0f) h.dorlaren$setMeatTally(Math.max(0f, current - 0.001f));
    }

    // --- ward ------------------------------------------------------------------

    public static boolean isWarded(Player player) {
        return holder(player).dorlaren$getWardTicks() > 0;
    }

    /**
     * This overwrites the current ward instead of adding to it. A value of 0 or less clears it.
     */
    public static void ward(Player player, int ticks) {
        holder(player).dorlaren$setWardTicks(ticks);
    }

    /**
     * This cast only works if PlayerMixin is applied to Player. Otherwise it throws
     * ClassCastException.
     */
    private static Holder holder(Player player) { return (Holder) player; }

    /** Access to the data tucked onto {@link Player} by {@code PlayerMixin}. */
    public interface Holder {
        int   dorlaren$getWardTicks();
        void  dorlaren$setWardTicks(int ticks);
        float dorlaren$getMeatTally();
        void  dorlaren$setMeatTally(float tally);
    }
}
