/*
 * Stand-in for Android-BLE's BleLog (cn.com.heaton.blelibrary, not served), with its method under the
 * name its callers use.
 */
package cn.com.heaton.blelibrary.ble;

import android.util.Log;

public class BleLog {
    /** d(tag, msg) */
    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }
}
