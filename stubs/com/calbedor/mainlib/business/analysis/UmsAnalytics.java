package com.calbedor.mainlib.business.analysis;

import android.util.Log;

/**
 * Stand-in for the host's analytics client (plain, not rebuilt): events and page views are only
 * logged under the tag "UmsAnalytics"; the analytics user id is 0 (no analytics user).
 */
public class UmsAnalytics {

    private static final String TAG = "UmsAnalytics";

    public static int getUserId() {
        return 0;
    }

    public static void postEventWithParams(String event, UmsParams params) {
        Log.i(TAG, "event " + event + " " + params);
    }

    public static void postEventWithShowParams(String event, UmsParams params) {
        Log.i(TAG, "show event " + event + " " + params);
    }

    /** Page-view start and end, as BaseFragment reports them. */
    public static void pvBegin(String label, UmsParams params) {
        Log.i(TAG, "pv begin " + label + " " + params);
    }

    public static void pvEnd(String label) {
        Log.i(TAG, "pv end " + label);
    }
}
