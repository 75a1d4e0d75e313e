/*
 * Stand-in for FastBle's BleMtuChangedCallback (com.clj.fastble, not served), under the names its callers use.
 */
package com.clj.fastble.a;

import com.clj.fastble.exception.BleException;

public abstract class d {
    /** onMtuChanged */
    public abstract void a(int mtu);

    /** onSetMTUFailure */
    public abstract void a(BleException exception);
}
