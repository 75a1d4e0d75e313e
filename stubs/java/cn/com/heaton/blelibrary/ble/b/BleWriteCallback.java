/*
 * Stand-in for Android-BLE's BleWriteCallback (cn.com.heaton.blelibrary, not served), in the package its
 * callers use.
 */
package cn.com.heaton.blelibrary.ble.b;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class BleWriteCallback<T> {
    public abstract void onWriteSuccess(T device, BluetoothGattCharacteristic characteristic);

    public void onWriteFailed(T device, int failedCode) {
    }
}
