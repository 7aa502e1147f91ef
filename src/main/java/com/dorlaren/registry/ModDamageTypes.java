package com.dorlaren.registry;

import com.dorlaren.Dorlaren;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

/** Keys of the mod's custom damage types. */
public final class ModDamageTypes {
    private ModDamageTypes() {}

    /**
     * These are only keys. A damage type is found through the level's damage type registry under
     * the same id.
     */
    public static final ResourceKey<DamageType> IMPALE =
            ResourceKey.create(Registries.DAMAGE_TYPE, Dorlaren.id("impale"));
    public static final ResourceKey<DamageType> IMPALE_THROUGH =
            ResourceKey.create(Registries.DAMAGE_TYPE, Dorlaren.id("impale_through"));

    /** Calling this forces the class, and so the keys, to initialize. */
    public static void touch() {}
}
