// Stand-in for Fabric API's ServerPlayNetworking (not Fabric API): payloads go through their codec to the player's client.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
	/** True when the player's client registered a receiver for the type. */
	public static boolean canSend(ServerPlayer player, CustomPacketPayload.Type<?> type) {
		return player.client != null && ClientPlayNetworking.hasReceiver(type);
	}

	public static <T extends CustomPacketPayload> void send(ServerPlayer player, T payload) {
		StreamCodec<? super RegistryFriendlyByteBuf, T> codec = PayloadTypeRegistry.clientboundPlay().codec(payload.type().id());
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
		codec.encode(buf, payload);
		if (player.client != null) {
			T received = codec.decode(buf);
			player.received.add(received);
			ClientPlayNetworking.receive(player.client, payload.type(), received);
		}
	}
}
