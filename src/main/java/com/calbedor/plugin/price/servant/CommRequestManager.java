/*
 * Produces timestamp strings for requests, either taken straight from TimeStampHelper or, for
 * sales, built from the device clock in seconds plus an offset read through SpHelper. One shared
 * instance is created when the class loads and is handed out by getInstance.
 */
package com.calbedor.plugin.price.servant;

import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.util.TimeStampHelper;

public class CommRequestManager {
    private static CommRequestManager mCommRequestManager = new CommRequestManager();

    public synchronized static CommRequestManager getInstance() {
        if (mCommRequestManager == null) {
            mCommRequestManager = new CommRequestManager();
        }
        return mCommRequestManager;
    }

    /**
     * 获取时间戳
     *
     * @param appId 未使用
     * @throws ApiException
     */
    public String getTimeStamp(String appId) throws ApiException {
        String timeStamp = TimeStampHelper.getTimeStamp();
        return timeStamp;
    }

    /**
     * @return 销售的时间戳
     * @throws ApiException
     */
    public String getTimeStampSale() throws ApiException {
        long subStamp = SpHelper.getClubSubTimeStamp(0L);
        // Seconds, not milliseconds: a clock of 1700000000123 ms gives 1700000000, and an offset
        // of 30 turns that into 1700000030.
        long nativeStamp10 = (System.currentTimeMillis() / 1000L) + subStamp;
        StringBuilder timeStamp = new StringBuilder();
        timeStamp.append(nativeStamp10);
        return timeStamp.toString();
    }
}
