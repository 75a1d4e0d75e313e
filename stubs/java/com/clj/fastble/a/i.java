/*
 * Stand-in for FastBle's BleScanCallback (com.clj.fastble, not served), under the names its callers use.
 */
package com.clj.fastble.a;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class i {
    /** onScanStarted */
    public abstract void a(boolean success);

    /** onScanning */
    public abstract void c(BleDevice device);

    /** onScanFinished */
    public abstract void a(List<BleDevice> result);
}
