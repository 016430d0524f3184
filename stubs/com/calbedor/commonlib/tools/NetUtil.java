package com.calbedor.commonlib.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calbedor.framework.core.PluginContext;

/**
 * Stand-in for the host's network-state helper (also standing for mainlib.utils.NetUtil, the
 * same helper under another package): asks ConnectivityManager whether a network is connected.
 */
public class NetUtil {

    public static boolean CheckNetState(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The same check on the plug-in's context. */
    public static boolean CheckNetState() {
        return CheckNetState(PluginContext.getInstance().getContext());
    }
}
