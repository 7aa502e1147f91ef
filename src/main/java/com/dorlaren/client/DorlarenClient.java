package com.dorlaren.client;

import com.dorlaren.net.DreadPayload;
import com.dorlaren.registry.ModEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

/**
 * Client bootstrap - renderer registration and the warning state packet.
 */
public final class DorlarenClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		// Never leak the "he knows" state into a future world joined on the same client.
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> DreadClientState.setWarned(false));

		EntityRendererRegistry.register(ModEntities.DORLAREN, DorlarenRenderer::new);

		// The payload's active flag replaces the warning state wholesale; a false packet clears
		// it.
		ClientPlayNetworking.registerGlobalReceiver(DreadPayload.TYPE,
				(payload, context) -> DreadClientState.setWarned(payload.active()));
	}
}
