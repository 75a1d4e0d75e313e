/*
 * Stand-in for Android-BLE's BleFactory (cn.com.heaton.blelibrary, not served).
 */
package cn.com.heaton.blelibrary.ble.model;

public abstract class BleFactory<T extends BleDevice> {
    public abstract T create(String address, String name);
}
