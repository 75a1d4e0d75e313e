package com.dortano.multicriteriasdk;

import android.bluetooth.BluetoothDevice;

/**
 * Scan results: each device found, its raw advertising record, and the end of a scan.
 */
public interface BleCallback {
    void getScanResult(BluetoothDevice device);

    void complete();

    void getData(BluetoothDevice device, byte[] data);
}
