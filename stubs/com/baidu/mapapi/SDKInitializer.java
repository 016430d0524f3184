package com.baidu.mapapi;

import android.content.Context;

/** Stand-in for the Baidu map SDK's initializer (the map SDK is not rebuilt): remembers the context. */
public class SDKInitializer {

    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx;
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
