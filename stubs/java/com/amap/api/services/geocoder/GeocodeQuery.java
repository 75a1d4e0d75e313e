package com.amap.api.services.geocoder;

/** Stand-in for AMap's geocoding query: an address and the city to look in. */
public class GeocodeQuery {

    private final String locationName;
    private final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
