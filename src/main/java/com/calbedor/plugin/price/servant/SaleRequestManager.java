/*
 * Gives shared access to province loading: getProvinceList builds an AreaServant with the caller's
 * cache policy and cache flag, then starts its area request, which reports to the given listener.
 */
package com.calbedor.plugin.price.servant;

import android.content.Context;

import com.calbedor.net.core.AHBaseServant;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.price.entity.ProvinceEntity;

import java.util.List;

public class SaleRequestManager {
    private static SaleRequestManager mSaleRequestManager = new SaleRequestManager();

    public synchronized static SaleRequestManager getInstance() {
        if (mSaleRequestManager == null) {
            mSaleRequestManager = new SaleRequestManager();
        }
        return mSaleRequestManager;
    }

    /**
     * Each call builds its own AreaServant, so calls share no servant state.
     */
    public void getProvinceList(Context context, AHBaseServant.ReadCachePolicy policy, boolean isAddCache, ResponseListener<List<ProvinceEntity>> listener) {
        AreaServant mAreaServant = new AreaServant(policy, isAddCache);
        mAreaServant.getAreaData(listener);
    }
}
