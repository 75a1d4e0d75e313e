/*
 * Stand-in for FastBle's BleWriteCallback (com.clj.fastble, not served), under the names its callers use.
 */
package com.clj.fastble.a;

import com.clj.fastble.exception.BleException;

public abstract class k {
    /** onWriteSuccess */
    public abstract void a(int current, int total, byte[] justWrite);

    /** onWriteFailure */
    public abstract void a(BleException exception);
}
