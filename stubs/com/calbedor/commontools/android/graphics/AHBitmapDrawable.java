package com.calbedor.commontools.android.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Stand-in for the host tools' AHBitmapDrawable (working replacement): an empty bitmap drawable,
 * used as a popup's background so that it closes on an outside touch.
 */
public class AHBitmapDrawable extends BitmapDrawable {

    public AHBitmapDrawable() {
        super(Resources.getSystem(), (Bitmap) null);
    }
}
