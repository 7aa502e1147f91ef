/*
 * Adds two per-player values to Player, a meat tally and a ward countdown, and exposes them
 * through SlaughterScore.Holder so SlaughterScore can cast any Player to reach them. At the end of
 * each server-side tick the tally decays and the ward counts down by one. Both values are written
 * to and read back from the player's save data.
 */
package com.dorlaren.mixin;

import com.dorlaren.player.SlaughterScore;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerMixin implements SlaughterScore.Holder {

    @Unique private float dorlaren$meatTally;
    @Unique private int   dorlaren$wardTicks;

    @Override public int dorlaren$getWardTicks() { return dorlaren$wardTicks; }
    /**
     * Negative input is stored as 0, so the ward is either active (above 0) or off.
     */
    @Override public void dorlaren$setWardTicks(int ticks) { this.dorlaren$wardTicks = Math.max(0, ticks); }

    @Inject(method = "tick", at = @At("TAIL"))
    private void dorlaren$tick(CallbackInfo ci) {
        Player player = (Player) (Object) this;
        // The decay and the countdown run only on the server, so client copies of the player don't
        // change these values.
        if (!player.level().isClientSide()) {
            SlaughterScore.decay(player);
            if (dorlaren$wardTicks > 0) dorlaren$wardTicks--;
        }
    }

    @Override public float dorlaren$getMeatTally() { return dorlaren$meatTally; }

    @Override
    public void dorlaren$setMeatTally(float tally) {
        // NaN or infinite input resets the tally to 0, and other values are clamped to
        // 0..MEAT_CAP; for example, 30 becomes 24 and -2 becomes 0.
        this.dorlaren$meatTally = Float.isFinite(tally) ? Math.clamp(tally, 0f, SlaughterScore.MEAT_CAP) : 0f;
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void dorlaren$save(ValueOutput output, CallbackInfo ci) {
        // These keys must match the ones read in dorlaren$load.
        output.putFloat("DorlarenMeatTally", dorlaren$meatTally);
        output.putInt("DorlarenWardTicks", dorlaren$wardTicks);
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void dorlaren$load(ValueInput input, CallbackInfo ci) {
        dorlaren$setMeatTally(input.getFloatOr("DorlarenMeatTally", 0f));
        // A loaded ward is capped at 6000 ticks, and the setter then raises a negative value to 0.
        dorlaren$setWardTicks(Math.min(6000, input.getIntOr("DorlarenWardTicks", 0)));
    }
}
