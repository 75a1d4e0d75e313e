/*
 * Static accessors that return the running device's OS release, model and brand straight from
 * android.os.Build, with no caching.
 */
package com.dortano.multicriteriasdk.obscure;

import android.os.Build;

/**
 * 设备信息
 */
public class DeviceInfo {

    /**
     * 获得系統版本
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
    /**
     * 获得设备型号
     */
    public static String getModel() {
        return Build.MODEL;
    }
    /**
     * 获得设备品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

}
