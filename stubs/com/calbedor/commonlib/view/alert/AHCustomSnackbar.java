package com.calbedor.commonlib.view.alert;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

/**
 * Stand-in for the host's snackbar tip shown under an anchor view: a plain Toast with the text,
 * long when the duration is over two seconds.
 */
public class AHCustomSnackbar {

    public static void createTextTip(Activity activity, String text, View anchor, int durationMs) {
        Toast.makeText(activity, text, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
