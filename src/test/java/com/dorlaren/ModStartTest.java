/*
 * Starts one server and checks, from the registries it leaves behind, what start-up registered:
 * eight sound events, the Dorlaren entity type with its attributes and ground spawn placement, six
 * items, the exact contents of three creative tabs, and the dread payload type. A player built on
 * that server must also be a SlaughterScore.Holder.
 */
package com.dorlaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.dorlaren.net.DreadPayload;
import com.dorlaren.player.SlaughterScore;
import com.dorlaren.registry.ModEntities;
import com.dorlaren.registry.ModItems;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTabs;

/** Job 1: the loader's start registers everything, and the mixin makes players score holders. */
class ModStartTest {
	@Test
	void startRegistersSoundsEntityItemsTabsPayloadAndMixin() {
		// The server is only constructed, never started, and every check below reads a registry or
		// builds a player on its overworld.
		MinecraftServer server = new MinecraftServer(1L);

		// Each lookup carries its own id as the failure message, so a failure names which of the
		// eight sounds is absent.
		for (String sound : List.of("ambient.curral_moo", "ambient.curral_chain", "ambient.curral_step", "entity.dorlaren.step",
				"entity.dorlaren.grab", "entity.dorlaren.impale", "entity.dorlaren.fall", "entity.dorlaren.rise"))
			assertNotNull(BuiltInRegistries.SOUND_EVENT.getValue(Dorlaren.id(sound)), sound);

		// This uses assertSame, not just non-null, so the registry must hold the very
		// ModEntities.DORLAREN instance under the id "dorlaren".
		assertSame(ModEntities.DORLAREN, BuiltInRegistries.ENTITY_TYPE.getValue(Dorlaren.id("dorlaren")));
		AttributeSupplier attributes = AttributeSupplier.DEFAULTS.get(ModEntities.DORLAREN);
		// Each attribute is compared exactly, with its name as the message: for example 200.0 for
		// max health and 0.23 for movement speed.
		Map.of(Attributes.MAX_HEALTH, 200.0, Attributes.MOVEMENT_SPEED, 0.23, Attributes.ATTACK_DAMAGE, 12.0,
				Attributes.KNOCKBACK_RESISTANCE, 1.0, Attributes.FOLLOW_RANGE, 64.0, Attributes.STEP_HEIGHT, 1.0)
				.forEach((attribute, value) -> assertEquals(value, attributes.getValue(attribute), attribute.name()));
		assertEquals(SpawnPlacementTypes.ON_GROUND, SpawnPlacements.getPlacementType(ModEntities.DORLAREN));

		for (String item : List.of("field_guide", "scent_gauge", "ash_ward", "bitter_herbs", "appropriate_meat", "dorlaren_spawn_egg"))
			assertNotNull(BuiltInRegistries.ITEM.getValue(Dorlaren.id(item)), item);
		// The lists must be equal, so order counts and no other item may appear; the meat and the
		// spawn egg each belong only to their own tab.
		assertEquals(List.of(ModItems.FIELD_GUIDE, ModItems.SCENT_GAUGE, ModItems.ASH_WARD, ModItems.BITTER_HERBS),
				CreativeModeTabs.build(CreativeModeTabs.TOOLS_AND_UTILITIES));
		assertEquals(List.of(ModItems.APPROPRIATE_MEAT), CreativeModeTabs.build(CreativeModeTabs.FOOD_AND_DRINKS));
		assertEquals(List.of(ModItems.DORLAREN_SPAWN_EGG), CreativeModeTabs.build(CreativeModeTabs.SPAWN_EGGS));

		// The send below has no assertion, so the test passes only if the send throws nothing,
		// which shows the DreadPayload type was registered at start.
		ServerPlayer player = new ServerPlayer(server.overworld());
		assertInstanceOf(SlaughterScore.Holder.class, player);
		// Sending fails for a payload type that was never registered.
		ServerPlayNetworking.send(player, new DreadPayload(true));
	}
}
