/*
 * Stand-in for FastBle's BleManager (com.clj.fastble, not served), under the name its callers use.
 * Not the library: scanning lists the meters that stubs.ble.Meter has in range, connecting opens a
 * link to the meter with that MAC, writes go to the meter and what it notifies comes back through
 * the notify or indicate callback. No Bluetooth stack is used.
 */
package com.clj.fastble;

import android.app.Application;

import com.clj.fastble.b.b;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.List;

import stubs.ble.Meter;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private Application context;
    private b scanRule = new b.a().a();
    private volatile BleScanState scanState = BleScanState.STATE_IDLE;

    public static a_2 a() {
        return INSTANCE;
    }

    /** init */
    public void a(Application application) {
        context = application;
    }

    /** enableLog */
    public a_2 a(boolean log) {
        return this;
    }

    /** initScanRule */
    public void a(b rule) {
        scanRule = rule;
    }

    /** scan: every meter in range is reported, then the scan ends. */
    public void a(com.clj.fastble.a.i callback) {
        scanState = BleScanState.STATE_SCANNING;
        callback.a(true);
        List<BleDevice> found = new ArrayList<>();
        for (Meter meter : Meter.inRange()) {
            if (scanState != BleScanState.STATE_SCANNING) {
                break;
            }
            BleDevice device = new BleDevice(meter.device, new byte[0]);
            found.add(device);
            callback.c(device);
        }
        if (scanState == BleScanState.STATE_SCANNING) {
            scanState = BleScanState.STATE_IDLE;
            callback.a(found);
        }
    }

    /** cancelScan */
    public void k() {
        scanState = BleScanState.STATE_IDLE;
    }

    /** getScanSate */
    public BleScanState n() {
        return scanState;
    }

    /** disconnectAllDevice */
    public void o() {
        for (Meter meter : Meter.inRange()) {
            meter.disconnect();
        }
    }

    /** connect by MAC: succeeds when a meter with that MAC is in range. */
    public void a(String mac, com.clj.fastble.a.b callback) {
        callback.a();
        Meter meter = Meter.find(mac);
        if (meter == null) {
            callback.a(new BleDevice(null, new byte[0]), new BleException(BleException.ERROR_CODE_OTHER, "device not found: " + mac));
            return;
        }
        BleDevice device = new BleDevice(meter.device, new byte[0]);
        meter.connect(value -> { });
        callback.a(device, null, 0);
    }

    /** notify: the meter's notifications go to the callback. */
    public void a(BleDevice device, String service, String characteristic, com.clj.fastble.a.e callback) {
        Meter meter = device == null ? null : Meter.find(device.b());
        if (meter == null || !meter.isConnected()) {
            callback.a(new BleException(BleException.ERROR_CODE_OTHER, "not connected"));
            return;
        }
        meter.connect(callback::a);
        callback.c();
    }

    /** indicate: the meter's indications go to the callback. */
    public void a(BleDevice device, String service, String characteristic, com.clj.fastble.a.c callback) {
        Meter meter = device == null ? null : Meter.find(device.b());
        if (meter == null || !meter.isConnected()) {
            callback.a(new BleException(BleException.ERROR_CODE_OTHER, "not connected"));
            return;
        }
        meter.connect(callback::a);
        callback.c();
    }

    /** setMtu */
    public void a(BleDevice device, int mtu, com.clj.fastble.a.d callback) {
        callback.a(mtu);
    }

    /** disconnect */
    public void a(BleDevice device) {
        Meter meter = device == null ? null : Meter.find(device.b());
        if (meter != null) {
            meter.disconnect();
        }
    }

    /** write */
    public void a(BleDevice device, String service, String characteristic, byte[] data, com.clj.fastble.a.k callback) {
        a(device, service, characteristic, data, false, true, 0L, callback);
    }

    /** write, in packets of 20 bytes when split */
    public void a(BleDevice device, String service, String characteristic, byte[] data, boolean split,
                  boolean sendNextWhenLastSuccess, long intervalBetweenTwoPackage, com.clj.fastble.a.k callback) {
        Meter meter = device == null ? null : Meter.find(device.b());
        if (meter == null || !meter.isConnected()) {
            callback.a(new BleException(BleException.ERROR_CODE_OTHER, "not connected"));
            return;
        }
        callback.a(1, 1, data);
        meter.write(data);
    }
}
