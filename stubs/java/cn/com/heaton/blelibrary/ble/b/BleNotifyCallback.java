/*
 * Stand-in for Android-BLE's BleNotifyCallback (cn.com.heaton.blelibrary, not served), in the package its
 * callers use.
 */
package cn.com.heaton.blelibrary.ble.b;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class BleNotifyCallback<T> {
    public abstract void onChanged(T device, BluetoothGattCharacteristic characteristic);

    public void onNotifySuccess(T device) {
    }
}
