/*
 * Builds the mod's items and adds them to creative tabs. The four survival items are registered as
 * soon as the class initializes. The meat and the spawn egg are built at class initialization but
 * reach the item registry only when register() runs. Tab listeners are attached in register() and
 * add the items whenever those tabs build their contents.
 */
package com.dorlaren.registry;

import com.dorlaren.Dorlaren;
import com.dorlaren.item.AppropriateMeatItem;
import com.dorlaren.item.SurvivalItem;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SpawnEggItem;

public final class ModItems {
    private ModItems() {}

    public static final ResourceKey<Item> APPROPRIATE_MEAT_KEY =
            ResourceKey.create(Registries.ITEM, Dorlaren.id("appropriate_meat"));
    public static final ResourceKey<Item> SPAWN_EGG_KEY =
            ResourceKey.create(Registries.ITEM, Dorlaren.id("dorlaren_spawn_egg"));

    /**
     * The meat stacks to 16 with rare rarity, and its id comes from APPROPRIATE_MEAT_KEY, which
     * register() reuses as the registry key.
     */
    public static final Item APPROPRIATE_MEAT = new AppropriateMeatItem(new Item.Properties()
            .setId(APPROPRIATE_MEAT_KEY)
            .stacksTo(16)
            .rarity(Rarity.RARE));

    /**
     * Referencing ModEntities.DORLAREN initializes ModEntities first, which registers the entity
     * type before the egg needs it.
     */
    public static final Item DORLAREN_SPAWN_EGG = new SpawnEggItem(new Item.Properties()
            .setId(SPAWN_EGG_KEY)
            .spawnEgg(ModEntities.DORLAREN));

    /**
     * Each survival() call registers its item right away, so unlike the two items above, these
     * four are in the registry once ModItems is first touched.
     */
    public static final Item FIELD_GUIDE  = survival("field_guide", SurvivalItem.Kind.GUIDE);
    public static final Item SCENT_GAUGE  = survival("scent_gauge", SurvivalItem.Kind.GAUGE);
    public static final Item ASH_WARD     = survival("ash_ward", SurvivalItem.Kind.WARD);
    public static final Item BITTER_HERBS = survival("bitter_herbs", SurvivalItem.Kind.CLEANSER);

    /** Creates and registers a survival item; guides and gauges don't stack, the rest stack to 16. */
    private static Item survival(String path, SurvivalItem.Kind kind) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Dorlaren.id(path));
        // Stack size is decided by kind: GUIDE and GAUGE stack to 1, while WARD and CLEANSER stack
        // to 16.
        Item item = new SurvivalItem(new Item.Properties()
                .setId(key)
                .stacksTo(kind == SurvivalItem.Kind.GUIDE || kind == SurvivalItem.Kind.GAUGE ? 1 : 16),
                kind);
        // Registry.register returns the item it was given, so each field holds the same instance
        // that sits in the registry.
        return Registry.register(BuiltInRegistries.ITEM, key, item);
    }

    public static void register() {
        // Field kit on the Tools & Utilities tab.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES)
                .register(output -> {
                    // The field kit is added to the tab in this order.
                    output.accept(FIELD_GUIDE);
                    output.accept(SCENT_GAUGE);
                    output.accept(ASH_WARD);
                    output.accept(BITTER_HERBS);
                });

        // The same keys passed to setId above serve as the registry keys, so the item id and its
        // registry entry agree.
        Registry.register(BuiltInRegistries.ITEM, APPROPRIATE_MEAT_KEY, APPROPRIATE_MEAT);
        Registry.register(BuiltInRegistries.ITEM, SPAWN_EGG_KEY, DORLAREN_SPAWN_EGG);

        // Appropriate Meat on the Food & Drinks tab; the egg on Spawn Eggs.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.SPAWN_EGGS)
                .register(output -> output.accept(DORLAREN_SPAWN_EGG));
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FOOD_AND_DRINKS)
                .register(output -> output.accept(APPROPRIATE_MEAT));
    }
}
