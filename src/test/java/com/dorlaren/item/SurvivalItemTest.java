/*
 * Puts a stack of two of each survival item in the player's main hand and uses it. It then reads
 * the chat lines, the action bar, particles, sounds and the count left in the stack. The world
 * sets wardTicks=600, so one ash ward lasts 30 seconds. Repeat uses are spaced 40 ticks apart to
 * get past each item's short cooldown. The last test checks names, two tooltip lines per item with
 * no raw keys, the meat's grey italic lore, and stack sizes.
 */
package com.dorlaren.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlaren.TestWorld;
import com.dorlaren.player.SlaughterScore;
import com.dorlaren.registry.ModItems;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameType;

/** Jobs 14 to 18: the four survival items as a player uses them, and the names and tooltips. */
class SurvivalItemTest {
	private final TestWorld world = new TestWorld("wardTicks=600");
	private final ServerPlayer player = world.player(0.5, 64, 0.5);

	/**
	 * Returns the same stack that was put in the hand, so its count shows whether the use consumed
	 * an item.
	 */
	private ItemStack use(Item item) {
		ItemStack stack = new ItemStack(item, 2);
		player.setItemInHand(InteractionHand.MAIN_HAND, stack);
		player.useItem(InteractionHand.MAIN_HAND);
		return stack;
	}

	private String actionBar() {
		return player.actionBar.getLast().getString();
	}

	@Test
	void theGuideSendsItsFiveLinesOncePerCooldown() {
		// The second use comes on the same tick and is blocked, so only five lines reach chat.
		use(ModItems.FIELD_GUIDE);
		use(ModItems.FIELD_GUIDE);

		assertEquals(5, player.chat.size());
		for (int i = 0; i < 5; i++)
			assertEquals(Component.translatable("guide.dorlaren." + (i + 1)).getString(), player.chat.get(i).getString());
		// The second line states the one-and-a-half weighing that SlaughterScore applies to the
		// meat tally.
		assertTrue(player.chat.get(1).getString().contains("one and a half times your meat tally"));
		world.tick(40);
		use(ModItems.FIELD_GUIDE);
		assertEquals(10, player.chat.size());
	}

	@Test
	void theGaugeShowsScoreTallyAndStatus() {
		SlaughterScore.addMeat(player, 2);
		use(ModItems.SCENT_GAUGE);
		// Worked example: a tally of 2 at one and a half adds 3 to the new player's 25 from food
		// and saturation, giving 28.
		assertEquals("Slaughter score 28, meat tally 2: marked", actionBar());

		// Food 2 puts the score well below 14.
		player.getFoodData().setFoodLevel(2);
		world.tick(40);
		use(ModItems.SCENT_GAUGE);
		assertTrue(actionBar().endsWith(": unsuitable"));

		SlaughterScore.ward(player, 100);
		world.tick(40);
		use(ModItems.SCENT_GAUGE);
		assertTrue(actionBar().endsWith(": warded"));
	}

	@Test
	void theWardHidesThePlayerAndIsUsedUpUnlessCreative() {
		ItemStack ward = use(ModItems.ASH_WARD);

		assertFalse(SlaughterScore.isAppropriate(player));
		assertEquals(1, ward.getCount());
		assertEquals("The ash hides your scent for 30 seconds.", actionBar());
		// One use gives one burst of 32 particles and the extinguish sound.
		assertEquals(32, world.level.particles.getFirst().count());
		assertEquals(SoundEvents.FIRE_EXTINGUISH, world.level.sounds.getFirst().sound());
		// The ward itself ends at 600 ticks. Yet a use at tick 1799 consumes nothing and adds no
		// burst, so the ash ward cannot be used again until 1800 ticks after the first use.
		world.tick(1799);
		assertEquals(2, use(ModItems.ASH_WARD).getCount());
		world.tick(1);
		player.setGameMode(GameType.CREATIVE);
		assertEquals(2, use(ModItems.ASH_WARD).getCount());
		// There are two bursts, from the first use and the creative one; the blocked use made
		// none.
		assertEquals(2, world.level.particles.size());
	}

	@Test
	void bitterHerbsTakeSixFromTheTallyButNotBelowZero() {
		SlaughterScore.addMeat(player, 10);
		ItemStack herbs = use(ModItems.BITTER_HERBS);
		// Worked example: 10 minus 6 leaves 4, and the next use takes 4 minus 6, which is held at
		// 0.
		assertEquals(4f, SlaughterScore.meatTally(player), 1e-3);
		assertEquals(1, herbs.getCount());
		assertEquals("The bitter herbs purge some of the meat.", actionBar());

		world.tick(40);
		use(ModItems.BITTER_HERBS);
		assertEquals(0f, SlaughterScore.meatTally(player));
	}

	@Test
	void itemsAndTheEntityHaveNamesTooltipsAndStackSizes() {
		List<Item> survival = List.of(ModItems.FIELD_GUIDE, ModItems.SCENT_GAUGE, ModItems.ASH_WARD, ModItems.BITTER_HERBS);
		for (Item item : survival) {
			List<Component> lines = new ItemStack(item).getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL);
			assertEquals(2, lines.size());
			// No line may show a raw key containing "dorlaren.", which would mean a missing
			// translation.
			lines.forEach(line -> assertFalse(line.getString().contains("dorlaren."), line.getString()));
		}
		assertEquals("Dorlaren Spawn Egg", ModItems.DORLAREN_SPAWN_EGG.getName().getString());
		assertEquals("Dorlaren", com.dorlaren.registry.ModEntities.DORLAREN.getDescription().getString());

		List<Component> meat = new ItemStack(ModItems.APPROPRIATE_MEAT).getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL);
		assertEquals("Appropriate Meat", meat.get(0).getString());
		// The meat's tooltip is its name line plus two lore lines.
		assertEquals(3, meat.size());
		for (Component line : meat.subList(1, 3)) {
			assertNotEquals(line.getString(), "");
			assertEquals(Set.of(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC), line.getStyle());
		}

		// The guide and the gauge stack to 1; the ward, the herbs and the meat stack to 16.
		assertEquals(List.of(1, 1, 16, 16, 16), List.of(ModItems.FIELD_GUIDE, ModItems.SCENT_GAUGE, ModItems.ASH_WARD,
				ModItems.BITTER_HERBS, ModItems.APPROPRIATE_MEAT).stream().map(Item::getDefaultMaxStackSize).toList());
	}
}
