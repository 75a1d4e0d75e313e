package com.amap.api.maps2d;

/** Stand-in for AMap's map controls switches. */
public class UiSettings {

    private boolean myLocationButtonEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }
}
