/*
 * Holds one public, static, mutable network-type string shared across the process.
 */
package com.talriro.android.utils;

/**
 * 网络工具
 */
@SuppressWarnings("unused")
public class WYNetWorkUtils {

    public static String networkType = "";

}
