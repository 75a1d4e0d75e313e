/*
 * Stand-in for Android-BLE's BleConnectCallback (cn.com.heaton.blelibrary, not served), under the names its
 * callers use.
 */
package cn.com.heaton.blelibrary.ble.b;

import android.bluetooth.BluetoothGatt;

public abstract class a_2<T> {
    public abstract void onConnectionChanged(T device);

    public void onConnectFailed(T device, int errorCode) {
    }

    public void onConnectCancel(T device) {
    }

    public void onServicesDiscovered(T device, BluetoothGatt gatt) {
    }

    public void onReady(T device) {
    }
}
