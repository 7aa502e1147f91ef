/*
 * Defines a meat item that adds two lines of dark gray italic text, read from translation keys, to
 * its hover tooltip.
 */
package com.dorlaren.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/** Meat item with a two-line dark gray, italic tooltip. */
public class AppropriateMeatItem extends Item {
    public AppropriateMeatItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltip, TooltipFlag flag) {
        // Each line is a separate component from its own key, so the lang file must supply both
        // the .tooltip.1 and .tooltip.2 entries or the raw key is shown.
        tooltip.accept(Component.translatable("item.dorlaren.appropriate_meat.tooltip.1")
                .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
        tooltip.accept(Component.translatable("item.dorlaren.appropriate_meat.tooltip.2")
                .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
    }
}
