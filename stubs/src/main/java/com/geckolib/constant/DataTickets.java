// Stand-in for GeckoLib's DataTickets (not GeckoLib): makes data tickets.
package com.geckolib.constant;

import com.geckolib.constant.dataticket.DataTicket;

public final class DataTickets {
	public static <D> DataTicket<D> create(String id, Class<D> type) {
		return new DataTicket<>(id, type);
	}
}
