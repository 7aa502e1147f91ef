// Stand-in for GeckoLib's RenderPassInfo (not GeckoLib): one render pass and its render state.
package com.geckolib.renderer.base;

import com.geckolib.constant.dataticket.DataTicket;

public record RenderPassInfo<R extends GeoRenderState>(R renderState) {
	public <D> D getOrDefaultGeckolibData(DataTicket<D> ticket, D defaultValue) {
		return renderState.getOrDefaultGeckolibData(ticket, defaultValue);
	}
}
