/*
 * Stand-in for Android-BLE's BleScanCallback (cn.com.heaton.blelibrary, not served), in the package its
 * callers use.
 */
package cn.com.heaton.blelibrary.ble.b;

public abstract class BleScanCallback<T> {
    public abstract void onLeScan(T device, int rssi, byte[] scanRecord);

    public void onStart() {
    }

    public void onStop() {
    }

    public void onScanFailed(int errorCode) {
    }
}
