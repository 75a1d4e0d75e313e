/*
 * Stand-in for Android-BLE's BleNotifyCallback (cn.com.heaton.blelibrary, not served), under the names its
 * callers use.
 */
package cn.com.heaton.blelibrary.ble.b;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class c<T> {
    public abstract void onChanged(T device, BluetoothGattCharacteristic characteristic);

    public void onNotifySuccess(T device) {
    }
}
