package com.calbedor.net;

import android.content.Context;

/** Stand-in for the host net library's settings: the context it runs in and its log switches. */
public class AHNetConfigs {

    private static final AHNetConfigs INSTANCE = new AHNetConfigs();
    private Context context;
    private boolean runtimeLog;
    private boolean debugLog;

    public static AHNetConfigs getInstance() {
        return INSTANCE;
    }

    public void regist(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void enableRuntimeLog(boolean enable) {
        runtimeLog = enable;
    }

    public void enableDebugLog(boolean enable) {
        debugLog = enable;
    }

    public boolean isDebugLog() {
        return debugLog || runtimeLog;
    }
}
