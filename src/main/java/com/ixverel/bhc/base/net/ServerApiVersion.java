/*
 * Holds five API version labels as string constants, "v1" through "v5".
 */
package com.ixverel.bhc.base.net;

/**
 * 接口版本号
 */
public class ServerApiVersion {
    public static final String VERSION_1 = "v1";
    public static final String VERSION_2 = "v2";
    public static final String VERSION_3 = "v3";
    public static final String VERSION_4 = "v4";
    public static final String VERSION_5 = "v5";
}
