/*
 * Contract for receiving a price change together with its previous value and the difference.
 */
package com.calbedor.plugin.price.observer;

public interface PriceChangedObserver {

    public void onPriceChanged(Double currentPrice,Double recentlyPrice,Double subtractPrice, boolean isLuoChePrice);
}
