package com.amap.api.maps2d.model;

/** Stand-in for AMap's marker: id, position and icon. */
public class Marker {

    private final String id;
    private BitmapDescriptor icon;
    private LatLng position;

    public Marker(String id, MarkerOptions options) {
        this.id = id;
        this.icon = options.icon;
    }

    public String getId() {
        return id;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
