/*
 * Stand-in for Android-BLE's BleLog (cn.com.heaton.blelibrary, not served), under the names its
 * callers use.
 */
package cn.com.heaton.blelibrary.ble;

import android.util.Log;

public class c_2 {
    /** d(tag, msg) */
    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }
}
