package com.baidu.mapapi.map;

import android.view.View;

/** Stand-in for the Baidu map SDK's BitmapDescriptor: an image for a marker or bubble. */
public final class BitmapDescriptor {

    private final View view;

    BitmapDescriptor(View view) {
        this.view = view;
    }

    /** Stand-in only: the view it was made from (fromView), or null. */
    public View getView() {
        return view;
    }
}
