package com.calbedor.mainlib.business.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbedor.framework.core.PluginContext;
import com.calbedor.mainlib.common.map.AHLocation;

/**
 * Stand-in for the host's shared-preferences helper: the server clock offset (kept in the host
 * context's preferences, or in memory before there is one) and the last known location, from the
 * location device's setting "ah.location" (empty if unset).
 */
public class SpHelper {

    private static final String FILE = "host_sp";
    private static final String CLUB_SUB_TIMESTAMP = "club_sub_timestamp";
    private static long memoryStamp;
    private static boolean hasMemoryStamp;

    private static SharedPreferences prefs() {
        Context context = PluginContext.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static long getClubSubTimeStamp(long defValue) {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return hasMemoryStamp ? memoryStamp : defValue;
        }
        return sp.getLong(CLUB_SUB_TIMESTAMP, defValue);
    }

    public static void commitClubSubTimeStamp(long value) {
        SharedPreferences sp = prefs();
        if (sp == null) {
            memoryStamp = value;
            hasMemoryStamp = true;
            return;
        }
        sp.edit().putLong(CLUB_SUB_TIMESTAMP, value).commit();
    }

    public static String getLocalLo() {
        AHLocation location = AHLocation.fromSetting();
        return location == null ? "" : String.valueOf(location.getLongitude());
    }

    public static String getLocalLa() {
        AHLocation location = AHLocation.fromSetting();
        return location == null ? "" : String.valueOf(location.getLatitude());
    }
}
