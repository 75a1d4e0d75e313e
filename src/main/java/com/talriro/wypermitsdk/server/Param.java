/*
 * Name/value pair for request signing whose natural order is by name alone, so Collections.sort
 * arranges signing parameters by name.
 */
package com.talriro.wypermitsdk.server;

import androidx.annotation.NonNull;

/**
 *  接口签名参数，按参数名排序
 */
public class Param implements Comparable {
    public String name;     //参数名
    public String value;     //参数值

    public Param(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Uses case-sensitive String order, so uppercase sorts first: "appKey" comes before "appkey"
     * because 'K' is 75 and 'k' is 107.
     */
    public int compareByName(@NonNull Param other) {
        return name.compareTo(other.name);
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // This is a raw Comparable, so a non-Param argument throws ClassCastException, and a null
        // name throws NullPointerException in compareByName.
        return compareByName((Param) o);
    }
}
