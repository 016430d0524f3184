/*
 * Lazily builds one PriceDbOpenHelper from the plugin context on first request and returns that
 * same instance afterwards. The getter is synchronized, so concurrent first calls cannot create
 * two.
 */
package com.calbedor.plugin.price.storage;

import com.calbedor.framework.core.PluginContext;

public class PriceDb {
    private PriceDb() {
    }
    private static PriceDbOpenHelper sSingleton = null;
    public synchronized static PriceDbOpenHelper getPriceDbOpenHelperInstance() {
        if (sSingleton == null) {
            sSingleton = new PriceDbOpenHelper(PluginContext.getInstance().getContext());
        }
        return sSingleton;
    }
}
