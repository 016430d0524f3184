package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's UiSettings: the gesture switches (the map is not drawn, so they change nothing). */
public class UiSettings {

    UiSettings() {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }
}
