package com.amap.api.maps2d.model;

/** Stand-in for AMap's marker icon: the drawable resource it comes from. */
public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
