/*
 * Stand-in for FastBle's BleScanCallback (com.clj.fastble, not served), in the package its callers use.
 */
package com.clj.fastble.a;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {
    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice device);

    public abstract void onScanFinished(List<BleDevice> result);
}
