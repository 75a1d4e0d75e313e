/*
 * Stand-in for the Baidu location SDK (com.baidu.location), a location service that is not
 * rebuilt. Only the members the app calls.
 */
package com.baidu.location;

/**
 * A location result: where (latitude, longitude) and how it was found or why it was not.
 */
public class BDLocation {
    public static final int TypeNone = 0;
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeOffLineLocationFail = 67;
    public static final int TypeOffLineLocationNetworkFail = 68;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private double latitude;
    private double longitude;
    private int locType = TypeNone;
    private String city;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    /**
     * The city's name, e.g. "北京市"; only when the option asked for the address, else null.
     */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
