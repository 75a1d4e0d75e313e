/*
 * Stand-in for Android-BLE's BleFactory (cn.com.heaton.blelibrary, not served), under the names its
 * callers use.
 */
package cn.com.heaton.blelibrary.ble.model;

public abstract class a<T extends BleDevice> {
    public abstract T create(String address, String name);
}
