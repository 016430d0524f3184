package com.calbedor.commonlib.tools;

import android.content.Context;

/**
 * Stand-in for the host's screen helper (also standing for commontools.android.ScreenUtils, the
 * same helper under another package): dp to pixels and the screen height from DisplayMetrics.
 */
public class ScreenUtils {

    public static int dpToPxInt(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
