package com.calbedor.framework.core;

import android.content.Context;

/** Stand-in for the host framework's Optimus: the application context the host gave the plug-in. */
public class Optimus {

    public static Context getApplicationContext() {
        return PluginContext.getInstance().getContext();
    }
}
