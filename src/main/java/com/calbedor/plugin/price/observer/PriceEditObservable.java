/*
 * Process-wide singleton that fans price change notifications out to registered observers.
 * Observers are added and removed through the inherited android.database.Observable registration
 * methods, which keep them in mObservers. notifyObservers then calls each observer in list order
 * with the same four arguments.
 */
package com.calbedor.plugin.price.observer;

import android.database.Observable;

public class PriceEditObservable extends Observable<PriceChangedObserver> {

    private static PriceEditObservable Instance = null;
    public static PriceEditObservable getInstance() {
        // Locking on the class object means concurrent first calls create only one instance.
        synchronized (PriceEditObservable.class) {
            if (Instance == null) {
                Instance = new PriceEditObservable();
            }
        }
        return Instance;
    }

    private PriceEditObservable() {
    }

    /**
     *
     * @param currentPrice 当前关联价格
     * @param recentlyPrice 上一次关联价格
     * @param subtractPrice 差值
     * @param isLuoChePrice 新车价
     */
    public void notifyObservers(Double currentPrice,Double recentlyPrice,Double subtractPrice, boolean isLuoChePrice) {
        for (PriceChangedObserver observer : mObservers) {
            observer.onPriceChanged(currentPrice,recentlyPrice,subtractPrice,isLuoChePrice);
        }
    }
}
