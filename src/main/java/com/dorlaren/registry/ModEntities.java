package com.dorlaren.registry;

import com.dorlaren.Dorlaren;
import com.dorlaren.entity.DorlarenEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;

public final class ModEntities {
    private ModEntities() {}

    /**
     * The same "dorlaren" id is used for this key, for the registry entry, and for build(). All
     * three must stay the same.
     */
    public static final ResourceKey<EntityType<?>> DORLAREN_KEY =
            ResourceKey.create(Registries.ENTITY_TYPE, Dorlaren.id("dorlaren"));

    /** The Dorlaren, classed {@code MONSTER}. */
    public static final EntityType<DorlarenEntity> DORLAREN = Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            Dorlaren.id("dorlaren"),
            EntityType.Builder
                    .of(DorlarenEntity::new, MobCategory.MONSTER)
                    .sized(1.0f, 3.2f)
                    .eyeHeight(2.85f)
                    .clientTrackingRange(16)
                    .updateInterval(2)
                    .build(DORLAREN_KEY));

    /**
     * The entity type itself is registered when this class initializes. This method only adds
     * attributes and spawn rules.
     */
    public static void register() {
        // A living entity type needs default attributes registered before any instance can be
        // created.
        FabricDefaultAttributeRegistry.register(DORLAREN, DorlarenEntity.createAttributes());

        // Ground spawns, checked by the entity's own spawn rules.
        SpawnPlacements.register(
                DORLAREN,
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                DorlarenEntity::checkSpawnRules);
    }
}
