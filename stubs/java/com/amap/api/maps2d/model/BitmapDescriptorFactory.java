package com.amap.api.maps2d.model;

/** Stand-in for AMap's marker icon factory. */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
