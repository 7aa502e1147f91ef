// Stand-in for Minecraft's ServerPlayer (not the game): a player on the server, its messages and its client.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
	/** Chat lines and action-bar messages, in order. */
	public final List<Component> chat = new ArrayList<>();
	public final List<Component> actionBar = new ArrayList<>();
	/** The payloads that reached this player's client, decoded, in order. */
	public final List<Object> received = new ArrayList<>();
	/** The client that plays as this player, or null. */
	public Minecraft client;

	public ServerPlayer(ServerLevel level) {
		super(level);
	}

	public void setGameMode(GameType gameMode) {
		this.gameMode = gameMode;
	}

	public void sendSystemMessage(Component message, boolean overlay) {
		(overlay ? actionBar : chat).add(message);
	}

	/** Using the item in a hand, as the server's game mode handles it: nothing while it cools down. */
	public InteractionResult useItem(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		if (stack.isEmpty() || getCooldowns().isOnCooldown(stack))
			return InteractionResult.PASS;
		return stack.getItem().use(level(), this, hand);
	}
}
