/*
 * Stand-in for FastBle's BleDevice (com.clj.fastble, not served): a device found by a scan, under
 * the member names its callers use.
 */
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    private final BluetoothDevice device;
    private final byte[] scanRecord;

    public BleDevice(BluetoothDevice device, byte[] scanRecord) {
        this.device = device;
        this.scanRecord = scanRecord;
    }

    public String getName() {
        return device == null ? null : device.getName();
    }

    public String getMac() {
        return device == null ? null : device.getAddress();
    }

    /** getDevice */
    public BluetoothDevice d() {
        return device;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }
}
