package com.baidu.mapapi;

import android.content.Context;

/** Stand-in for the Baidu map SDK's initializer (the map SDK is not rebuilt): there is nothing to start. */
public class SDKInitializer {

    public static void initialize(Context ctx) {
    }
}
