package com.calbedor.mainlib.common.helper;

import android.net.Uri;

import com.calbedor.framework.core.PluginContext;

/**
 * Stand-in for the host's cross-process data helper: asks the content provider that owns the
 * URI's authority, through the host context's content resolver, and returns its getType answer.
 */
public class PluginDataHelper {

    public static String getData(Uri uri) {
        return PluginContext.getInstance().getContext().getContentResolver().getType(uri);
    }
}
