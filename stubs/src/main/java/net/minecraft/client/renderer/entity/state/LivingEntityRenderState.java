// Stand-in for Minecraft's LivingEntityRenderState (not the game): head angles and GeckoLib's data for one frame.
package net.minecraft.client.renderer.entity.state;

import com.geckolib.constant.dataticket.DataTicket;
import com.geckolib.renderer.base.GeoRenderState;

import java.util.HashMap;
import java.util.Map;

public class LivingEntityRenderState implements GeoRenderState {
	/** Head pitch, and head yaw relative to the body, in degrees. */
	public float xRot;
	public float yRot;
	private final Map<DataTicket<?>, Object> geckolibData = new HashMap<>();

	@Override
	public <D> void addGeckolibData(DataTicket<D> ticket, D data) {
		geckolibData.put(ticket, data);
	}

	@Override
	public <D> D getOrDefaultGeckolibData(DataTicket<D> ticket, D defaultValue) {
		return ticket.type().cast(geckolibData.getOrDefault(ticket, defaultValue));
	}
}
