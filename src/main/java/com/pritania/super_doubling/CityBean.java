package com.pritania.super_doubling;

/**
 * The place that CityProvider reads from the location: province, city and coordinates.
 */
public class CityBean {
    private final String province;
    private final String city;
    private final double longitude;
    private final double latitude;

    /**
     * Longitude comes before latitude here, and both are doubles, so swapping them still compiles.
     */
    public CityBean(String province, String city, double longitude, double latitude) {
        this.province = province;
        this.city = city;
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
