// Stand-in for GeckoLib's DataTicket (not GeckoLib): a named, typed slot of render data.
package com.geckolib.constant.dataticket;

public record DataTicket<D>(String id, Class<D> type) {
}
