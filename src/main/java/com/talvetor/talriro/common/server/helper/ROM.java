/*
 * Reports whether the cached OS detection classed the device as EMUI, and logs the boolean on each
 * call.
 */
package com.talvetor.talriro.common.server.helper;

import android.util.Log;

public class ROM {
    private static String osChannel = "";

    public static boolean isEmui() {
        boolean channel = "sys_emui".equals(OSUtils.getSystemInfo().getOsName());
        Log.i("OSUtils", "os channel name---->" + channel);
        return channel;
    }
}
