package com.calbedor.mainlib.core;

import android.app.Application;
import android.content.Context;

import com.calbedor.framework.core.PluginContext;

/**
 * Stand-in for the host app's base Application. The host hands its context to the plug-in
 * framework as soon as the base context is attached, before the plug-in's own onCreate.
 */
public class AHBaseApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        PluginContext.getInstance().setContext(this);
    }
}
