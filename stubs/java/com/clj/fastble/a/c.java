/*
 * Stand-in for FastBle's BleIndicateCallback (com.clj.fastble, not served), under the names its callers use.
 */
package com.clj.fastble.a;

import com.clj.fastble.exception.BleException;

public abstract class c {
    /** onIndicateSuccess */
    public abstract void c();

    /** onIndicateFailure */
    public abstract void a(BleException exception);

    /** onCharacteristicChanged */
    public abstract void a(byte[] data);
}
