// Stand-in for Fabric API's ClientPlayConnectionEvents (not Fabric API): the client left a world.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public final class ClientPlayConnectionEvents {
	public static final Event<Disconnect> DISCONNECT = new Event<>(listeners -> (handler, client) -> listeners.forEach(l -> l.onPlayDisconnect(handler, client)));

	public interface Disconnect {
		/** The stand-in has no connection object; the handler is the player who left. */
		void onPlayDisconnect(Object handler, Minecraft client);
	}
}
