package com.calbedor.mainlib.common.map;

/**
 * Stand-in for the host's location fix: latitude, longitude, city id and city name (plain; see
 * AHMapLocationFactory for where the fix comes from).
 */
public class AHLocation {

    private final double latitude;
    private final double longitude;
    private final String cityId;
    private final String city;

    public AHLocation(double latitude, double longitude, String cityId, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityId = cityId;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCity() {
        return city;
    }

    /**
     * The device's fix from the system property "ah.location" = "lat,lng,cityId,cityName"
     * (e.g. "39.9087,116.3975,110100,北京"); null when the property is unset or malformed.
     */
    public static AHLocation fromSetting() {
        String value = System.getProperty("ah.location");
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.split(",", 4);
        try {
            return new AHLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                    parts.length > 2 ? parts[2].trim() : "", parts.length > 3 ? parts[3].trim() : "");
        } catch (RuntimeException e) {
            return null;
        }
    }
}
