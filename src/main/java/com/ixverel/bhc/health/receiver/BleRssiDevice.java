package com.ixverel.bhc.health.receiver;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * A BLE device found by a scan, as the BLE library's factory makes it for this module.
 */
public class BleRssiDevice extends BleDevice {
    public BleRssiDevice(String address, String name) {
        super(address, name);
    }
}
