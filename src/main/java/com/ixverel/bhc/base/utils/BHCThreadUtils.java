/*
 * Tells whether the caller runs on the main thread by comparing Loopers.
 */
package com.ixverel.bhc.base.utils;

import android.os.Looper;

public class BHCThreadUtils {

    public static boolean isUIThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
