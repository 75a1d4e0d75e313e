package com.amap.api.services.geocoder;

import java.util.List;

/** Stand-in for AMap's geocoding result. */
public class GeocodeResult {

    private final GeocodeQuery query;
    private final List<GeocodeAddress> addresses;

    public GeocodeResult(GeocodeQuery query, List<GeocodeAddress> addresses) {
        this.query = query;
        this.addresses = addresses;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return addresses;
    }
}
