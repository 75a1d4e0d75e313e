/*
 * Stand-in for FastBle's BleNotifyCallback (com.clj.fastble, not served), under the names its callers use.
 */
package com.clj.fastble.a;

import com.clj.fastble.exception.BleException;

public abstract class e {
    /** onNotifySuccess */
    public abstract void c();

    /** onNotifyFailure */
    public abstract void a(BleException exception);

    /** onCharacteristicChanged */
    public abstract void a(byte[] data);
}
