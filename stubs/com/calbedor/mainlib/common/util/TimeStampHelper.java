package com.calbedor.mainlib.common.util;

import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.common.net.ApiException;

/** Stand-in for the host's timestamp helper: device seconds plus the stored server clock offset. */
public class TimeStampHelper {

    public static String getTimeStamp() throws ApiException {
        return String.valueOf(System.currentTimeMillis() / 1000L + SpHelper.getClubSubTimeStamp(0L));
    }
}
