/*
 * Stand-in for FastBle's BleGattCallback (com.clj.fastble, not served), under the names its callers use.
 */
package com.clj.fastble.a;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

public abstract class b {
    /** onStartConnect */
    public abstract void a();

    /** onConnectFail */
    public abstract void a(BleDevice device, BleException exception);

    /** onConnectSuccess */
    public abstract void a(BleDevice device, BluetoothGatt gatt, int status);

    /** onDisConnected */
    public abstract void a(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
