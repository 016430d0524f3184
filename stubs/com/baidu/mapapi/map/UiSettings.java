package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's UiSettings: keeps which gestures are enabled. */
public class UiSettings {

    private boolean zoomGestures = true;
    private boolean rotateGestures = true;

    UiSettings() {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
        rotateGestures = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGestures;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGestures;
    }
}
