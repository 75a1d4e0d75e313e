package com.amap.api.maps2d.model;

/** Stand-in for AMap's camera position. */
public class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
