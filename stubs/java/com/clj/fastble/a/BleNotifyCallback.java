/*
 * Stand-in for FastBle's BleNotifyCallback (com.clj.fastble, not served), in the package its callers use.
 */
package com.clj.fastble.a;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
