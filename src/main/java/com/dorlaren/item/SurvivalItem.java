/*
 * Implements one item class whose right-click effect is chosen by the Kind passed to its
 * constructor. On the server, use() runs that kind's effect through SlaughterScore and
 * DorlarenConfig and then puts the stack on cooldown. Outside creative mode it also consumes one
 * ward or cleanser. It returns SUCCESS on both sides, and the tooltip key is built from the kind's
 * name, so each kind needs its own lang entry.
 */
package com.dorlaren.item;

import com.dorlaren.config.DorlarenConfig;
import com.dorlaren.player.SlaughterScore;

import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

/**
 * Utility item whose behaviour depends on its {@link Kind}: the guide (five chat lines), the
 * gauge (shows the player's score, meat tally and status), the ward (wards the player for the
 * configured time, consumed) and the cleanser (removes meat from the tally, consumed).
 */
public final class SurvivalItem extends Item {
    /**
     * The four behaviours: use() handles every constant, and the lower-cased names also form the
     * tooltip keys.
     */
    public enum Kind {
        GUIDE,
        GAUGE,
        WARD,
        CLEANSER
    }

    private final Kind kind;

    public SurvivalItem(Properties properties, Kind kind) {
        super(properties);
        this.kind = kind;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Effects run only on the server, which is what lets the ServerPlayer and ServerLevel
        // casts below hold.
        if (!level.isClientSide()) {
            switch (kind) {
                case GUIDE -> {
                    // Needs translation keys guide.dorlaren.1 through guide.dorlaren.5.
                    for (int i = 1; i <= 5; i++) {
                        ((ServerPlayer) player).sendSystemMessage(
                                Component.translatable("guide.dorlaren." + i), false);
                    }
                }
                // Score and tally are rounded to whole numbers for the action bar, and warded
                // status takes precedence over the marked or unsuitable label.
                case GAUGE -> ((ServerPlayer) player).sendSystemMessage(Component.translatable(
                        "message.dorlaren.score",
                        Math.round(SlaughterScore.of(player)),
                        Math.round(SlaughterScore.meatTally(player)),
                        SlaughterScore.isWarded(player)
                                ? Component.translatable("message.dorlaren.warded")
                                : Component.translatable(SlaughterScore.isAppropriate(player)
                                ? "message.dorlaren.marked"
                                : "message.dorlaren.unsuitable")), true);
                case WARD -> {
                    // wardTicks also sizes the cooldown set after the switch and the seconds in
                    // the message. With 2400 ticks the ward lasts 2400 ticks, the item cools down
                    // for 3600 and the message shows 120, since integer division by 20 drops any
                    // remainder.
                    SlaughterScore.ward(player, DorlarenConfig.wardTicks);
                    ((ServerLevel) level).sendParticles(ParticleTypes.ASH,
                            player.getX(), player.getY() + 1.0, player.getZ(), 32, 0.5, 0.8, 0.5, 0.03);
                    level.playSound(null, player.blockPosition(),
                            SoundEvents.FIRE_EXTINGUISH, SoundSource.PLAYERS, 0.7F, 0.6F);
                    ((ServerPlayer) player).sendSystemMessage(Component.translatable(
                            "message.dorlaren.ward", DorlarenConfig.wardTicks / 20), true);
                }
                case CLEANSER -> {
                    // A negative amount lowers the meat tally by six on each use.
                    SlaughterScore.addMeat(player, -6.0F);
                    ((ServerPlayer) player).sendSystemMessage(
                            Component.translatable("message.dorlaren.cleanse"), true);
                }
            }
            // The ward gets its duration plus a long extra cooldown; the others a short one.
            player.getCooldowns().addCooldown(stack,
                    kind == Kind.WARD ? DorlarenConfig.wardTicks + 1200 : 40);
            // Only the ward and cleanser are spent, and creative players keep theirs.
            if ((kind == Kind.WARD || kind == Kind.CLEANSER) && !player.isCreative()) {
                stack.shrink(1);
            }
        }
        // The client also returns SUCCESS, but without running any effect.
        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltip, TooltipFlag flag) {
        // Locale.ROOT keeps the key independent of the system locale, e.g.
        // tooltip.dorlaren.cleanser.
        tooltip.accept(Component.translatable("tooltip.dorlaren." + kind.name().toLowerCase(Locale.ROOT)));
    }
}
