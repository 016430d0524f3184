package com.calbedor.mainlib.common.map;

/** Stand-in for the host's location client interface (see AHMapLocationFactory). */
public interface IAHMapLocation {
    void initLocation(ILocationOKListener listener);

    void setHightAccuracyMode(boolean highAccuracy);

    void locationRequest();

    void locationRelease();
}
