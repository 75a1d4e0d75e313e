/*
 * Stand-in for FastBle's BleMtuChangedCallback (com.clj.fastble, not served), in the package its callers use.
 */
package com.clj.fastble.a;

import com.clj.fastble.exception.BleException;

public abstract class BleMtuChangedCallback {
    public abstract void onMtuChanged(int mtu);

    public abstract void onSetMTUFailure(BleException exception);
}
