package com.calbedor.framework.core;

import android.content.Context;

/** Stand-in for the host's plug-in framework: holds the context the host gives its plug-ins. */
public class PluginContext {

    private static final PluginContext INSTANCE = new PluginContext();
    private Context context;

    public static PluginContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
