package com.letv.component.utils;

import android.util.Log;

/** Stand-in for the outside debug logger: hands on to android.util.Log (debug level). */
public class DebugLog {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
