/*
 * Creates the mod's ambient and entity sound events as static fields. register() then adds each
 * one to the sound-event registry under the id it was created with.
 */
package com.dorlaren.registry;

import com.dorlaren.Dorlaren;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;

/** Custom sounds, each a variable-range {@link SoundEvent}. */
public final class ModSounds {
    private ModSounds() {}

    public static final SoundEvent CURRAL_MOO   = of("ambient.curral_moo");
    public static final SoundEvent CURRAL_CHAIN = of("ambient.curral_chain");
    public static final SoundEvent CURRAL_STEP  = of("ambient.curral_step");

    public static final SoundEvent DORLAREN_STEP   = of("entity.dorlaren.step");
    public static final SoundEvent DORLAREN_GRAB   = of("entity.dorlaren.grab");
    public static final SoundEvent DORLAREN_IMPALE = of("entity.dorlaren.impale");
    public static final SoundEvent DORLAREN_FALL   = of("entity.dorlaren.fall");
    public static final SoundEvent DORLAREN_RISE   = of("entity.dorlaren.rise");

    private static SoundEvent of(String path) {
        // A variable-range event has no fixed range, so how far it is heard depends on the volume
        // it is played at.
        return SoundEvent.createVariableRangeEvent(Dorlaren.id(path));
    }

    /** Registers all custom sounds. */
    public static void register() {
        // Any new sound constant also needs a reg call here, or it is created but never
        // registered.
        reg(CURRAL_MOO); reg(CURRAL_CHAIN); reg(CURRAL_STEP);
        reg(DORLAREN_STEP); reg(DORLAREN_GRAB); reg(DORLAREN_IMPALE); reg(DORLAREN_FALL); reg(DORLAREN_RISE);
    }

    private static void reg(SoundEvent sound) {
        // The event's own location is used as the key, so the registry id cannot drift from the
        // path given to of().
        Registry.register(BuiltInRegistries.SOUND_EVENT, sound.location(), sound);
    }
}
