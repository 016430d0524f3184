package com.calbedor.mainlib.business.location.bean;

/**
 * Stand-in for the host's location pick: how the city was chosen, "gps" (the located city),
 * "normal" (a city from the province list) or "china" (the nationwide entry).
 */
public class LocationEntity {

    private final String type;

    public LocationEntity(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
