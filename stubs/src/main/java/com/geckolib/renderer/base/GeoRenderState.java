// Stand-in for GeckoLib's GeoRenderState (not GeckoLib): render data kept by ticket.
package com.geckolib.renderer.base;

import com.geckolib.constant.dataticket.DataTicket;

public interface GeoRenderState {
	<D> void addGeckolibData(DataTicket<D> ticket, D data);

	<D> D getOrDefaultGeckolibData(DataTicket<D> ticket, D defaultValue);
}
