// Stand-in for Fabric API's PayloadTypeRegistry (not Fabric API): each payload type's codec by id.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class PayloadTypeRegistry {
	private static final PayloadTypeRegistry CLIENTBOUND_PLAY = new PayloadTypeRegistry();
	private final Map<Identifier, StreamCodec<? super RegistryFriendlyByteBuf, ?>> codecs = new HashMap<>();

	public static PayloadTypeRegistry clientboundPlay() {
		return CLIENTBOUND_PLAY;
	}

	public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
		// Registering the same id twice quietly replaces its codec here, where Fabric API throws
		// instead.
		codecs.put(type.id(), codec);
	}

	@SuppressWarnings("unchecked")
	<T> StreamCodec<? super RegistryFriendlyByteBuf, T> codec(Identifier id) {
		StreamCodec<? super RegistryFriendlyByteBuf, ?> codec = codecs.get(id);
		if (codec == null)
			throw new IllegalArgumentException("Payload type " + id + " is not registered");
		return (StreamCodec<? super RegistryFriendlyByteBuf, T>) codec;
	}
}
