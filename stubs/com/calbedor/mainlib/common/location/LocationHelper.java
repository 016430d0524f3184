package com.calbedor.mainlib.common.location;

import com.calbedor.mainlib.common.map.AHLocation;

/**
 * Stand-in for the host's current-location holder (plain): the city of the device's fix from the
 * setting "ah.location" (see AHLocation.fromSetting); with no fix the city id is "0" (nationwide)
 * and the city name "".
 */
public class LocationHelper {

    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public String getCurrentCityId() {
        AHLocation fix = AHLocation.fromSetting();
        return fix == null || fix.getCityId().isEmpty() ? "0" : fix.getCityId();
    }

    public String getCurrentCityName() {
        AHLocation fix = AHLocation.fromSetting();
        return fix == null ? "" : fix.getCity();
    }
}
