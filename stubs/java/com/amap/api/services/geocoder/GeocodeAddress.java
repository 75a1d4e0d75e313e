package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** Stand-in for AMap's geocoded address. */
public class GeocodeAddress {

    private final LatLonPoint latLonPoint;

    public GeocodeAddress(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
