package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

/** Stand-in for the Baidu map SDK's BitmapDescriptor: an image for a marker or bubble. */
public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final View view;

    BitmapDescriptor(Bitmap bitmap, View view) {
        this.bitmap = bitmap;
        this.view = view;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Stand-in only: the view it was made from (fromView), or null. */
    public View getView() {
        return view;
    }
}
