package com.calbedor.mainlib.common.constant;

/** Stand-in for the host's in-memory data cache: the user's city id, from the "host.cityid" setting (0 if unset). */
public class DataCache {

    public static int getMycityid() {
        return Integer.getInteger("host.cityid", 0);
    }
}
