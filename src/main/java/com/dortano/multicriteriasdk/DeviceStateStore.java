package com.dortano.multicriteriasdk;

import android.app.Application;
import android.content.Context;

import com.dortano.multicriteriasdk.entity.BoothDeviceConnectState;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.obscure.BleConnectManager;
import com.dortano.multicriteriasdk.obscure.BleScanManager;
import com.dortano.multicriteriasdk.obscure.ConnectionManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's face to the app: scan for meters, connect to them (their readings come back through
 * the SNDeviceCallback), send them commands, disconnect. It keeps the application context and the
 * last connection state of each device, by MAC.
 */
public class DeviceStateStore {
    public static final Map<String, BoothDeviceConnectState> connectStates = new ConcurrentHashMap<>();
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static String getString(int resId, Object... args) {
        return context.getString(resId, args);
    }

    private static synchronized void init(Application application) {
        if (context != null) {
            return;
        }
        context = application;
        ConnectionManager.getInstance().context = application;
        BleScanManager.getInstance().init(application);
        BleConnectManager.getInstance().init(application, false);
    }

    /**
     * Scans for devices whose names hold one of names (comma separated; empty for all), for time
     * tenths of a second: BLE when isBle, else classic discovery.
     */
    public static void startScan(Application application, String names, boolean isBle, int time, BleCallback callback) {
        init(application);
        BleScanManager.getInstance().scanDevice(application, isBle, names, time, "", callback);
    }

    public static void stopScan() {
        BleScanManager.getInstance().stopScan();
    }

    /** Connects to the devices, over a scan first when scanFirst, and reports to callback. */
    public static void connect(List<SNDevice> devices, boolean scanFirst, SNDeviceCallback callback) {
        ConnectionManager.getInstance().registerReceiver(callback);
        BleConnectManager.getInstance().setScanEnabled(scanFirst);
        BleConnectManager.getInstance().connectDevices(devices);
    }

    public static void sendCommand(SNDevice device, Object command) {
        BleConnectManager.getInstance().executeCommand(device, command);
    }

    public static void disconnect(List<SNDevice> devices) {
        BleConnectManager.getInstance().disconnectDevices(devices);
    }
}
