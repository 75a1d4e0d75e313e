/*
 * Stand-in for FastBle's BleManager (com.clj.fastble, not served).
 * Not the library: scanning lists the meters that stubs.ble.Meter has in range, connecting opens a
 * link to the meter with that MAC, writes go to the meter and what it notifies comes back through
 * the notify or indicate callback. No Bluetooth stack is used.
 */
package com.clj.fastble;

import android.app.Application;

import com.clj.fastble.b.BleScanRuleConfig;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.List;

import stubs.ble.Meter;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();

    private Application context;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private volatile BleScanState scanState = BleScanState.STATE_IDLE;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        context = application;
    }

    public BleManager enableLog(boolean log) {
        return this;
    }

    public void initScanRule(BleScanRuleConfig rule) {
        scanRule = rule;
    }

    /** Every meter in range is reported, then the scan ends. */
    public void scan(com.clj.fastble.a.BleScanCallback callback) {
        scanState = BleScanState.STATE_SCANNING;
        callback.onScanStarted(true);
        List<BleDevice> found = new ArrayList<>();
        for (Meter meter : Meter.inRange()) {
            if (scanState != BleScanState.STATE_SCANNING) {
                break;
            }
            BleDevice device = new BleDevice(meter.device, new byte[0]);
            found.add(device);
            callback.onScanning(device);
        }
        if (scanState == BleScanState.STATE_SCANNING) {
            scanState = BleScanState.STATE_IDLE;
            callback.onScanFinished(found);
        }
    }

    public void cancelScan() {
        scanState = BleScanState.STATE_IDLE;
    }

    /** getScanSate */
    public BleScanState n() {
        return scanState;
    }

    public void disconnectAllDevice() {
        for (Meter meter : Meter.inRange()) {
            meter.disconnect();
        }
    }

    /** Connects by MAC: succeeds when a meter with that MAC is in range. */
    public void connect(String mac, com.clj.fastble.a.BleGattCallback callback) {
        callback.onStartConnect();
        Meter meter = Meter.find(mac);
        if (meter == null) {
            callback.onConnectFail(new BleDevice(null, new byte[0]), new BleException(BleException.ERROR_CODE_OTHER, "device not found: " + mac));
            return;
        }
        BleDevice device = new BleDevice(meter.device, new byte[0]);
        meter.connect(value -> { });
        callback.onConnectSuccess(device, null, 0);
    }

    /** The meter's notifications go to the callback. */
    public void notify(BleDevice device, String service, String characteristic, com.clj.fastble.a.BleNotifyCallback callback) {
        Meter meter = device == null ? null : Meter.find(device.getMac());
        if (meter == null || !meter.isConnected()) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "not connected"));
            return;
        }
        meter.connect(callback::onCharacteristicChanged);
        callback.onNotifySuccess();
    }

    /** The meter's indications go to the callback. */
    public void indicate(BleDevice device, String service, String characteristic, com.clj.fastble.a.BleIndicateCallback callback) {
        Meter meter = device == null ? null : Meter.find(device.getMac());
        if (meter == null || !meter.isConnected()) {
            callback.onIndicateFailure(new BleException(BleException.ERROR_CODE_OTHER, "not connected"));
            return;
        }
        meter.connect(callback::onCharacteristicChanged);
        callback.onIndicateSuccess();
    }

    public void setMtu(BleDevice device, int mtu, com.clj.fastble.a.BleMtuChangedCallback callback) {
        callback.onMtuChanged(mtu);
    }

    public void disconnect(BleDevice device) {
        Meter meter = device == null ? null : Meter.find(device.getMac());
        if (meter != null) {
            meter.disconnect();
        }
    }

    public void write(BleDevice device, String service, String characteristic, byte[] data, com.clj.fastble.a.BleWriteCallback callback) {
        write(device, service, characteristic, data, false, true, 0L, callback);
    }

    /** Writes in packets of 20 bytes when split. */
    public void write(BleDevice device, String service, String characteristic, byte[] data, boolean split,
                      boolean sendNextWhenLastSuccess, long intervalBetweenTwoPackage, com.clj.fastble.a.BleWriteCallback callback) {
        Meter meter = device == null ? null : Meter.find(device.getMac());
        if (meter == null || !meter.isConnected()) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "not connected"));
            return;
        }
        callback.onWriteSuccess(1, 1, data);
        meter.write(data);
    }
}
