package com.calbedor.commonlib.view.alert;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the host's styled toast: a plain Toast with the text (the type is not drawn). */
public class AHCustomToast {

    public static void makeTextShow(Context context, int type, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
