/*
 * Runs a repeating scan cycle and passes each scan's callbacks on to a service callback and a user
 * callback. startTimer drives an RxJava interval that ticks every 10 seconds on the io scheduler
 * and hands each tick count to startScan on the single scheduler. startScan asks
 * DeviceTaskManager, DeviceConnectionManager and BleConnectManager whether to scan and in which
 * mode. It then logs and clears the previous round's results and starts BleScanManager with a
 * callback that records the devices found. containsDevice answers from the results of the current
 * round.
 */
package com.dortano.multicriteriasdk.obscure;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.dortano.multicriteriasdk.BleCallback;
import com.dortano.multicriteriasdk.DeviceStateStore;
import com.dortano.multicriteriasdk.utils.LogUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class ScanManager {//中转加工

    /**
     * Receives every scan event after serviceCallback; either one may be null, and a null callback
     * is skipped.
     */
    BleCallback userCallback;
    BleCallback serviceCallback;
    private boolean paused;

    private static class ScanManagerHolder {
        private static ScanManager INSTANCE = null;

        private static ScanManager getInstance() {
            return INSTANCE;
        }

        private static ScanManager setInstance(ScanManager instance) {
            INSTANCE = instance;
            return instance;
        }
    }
    private ScanManager() {}
    /**
     * Creates the instance on the first call and stores it in the holder; later calls return that
     * same instance.
     */
    public static ScanManager getInstance() {
        if (ScanManagerHolder.getInstance() == null) {
            ScanManagerHolder.setInstance(new ScanManager());
        }
        return ScanManagerHolder.getInstance();
    }

    /**
     * Maps address to device name for the current scan round. It is cleared at the start of each
     * round, and a repeated address keeps the latest name.
     */
    private final HashMap<String, String> scanResults = new HashMap<>();
    /**
     * False while a timer subscription is active; the error and completion handlers set it back so
     * startTimer can subscribe again.
     */
    private boolean readyToStart = true;
    private io.reactivex.Observable<Long> timer;
    private io.reactivex.disposables.Disposable timerDisposable;

    public void setUserCallback(BleCallback userCallback) {
        this.userCallback = userCallback;
    }

    @SuppressLint("LongLogTag")
    private void startScan(long interval) {
        if (paused) {
            return;
        }

        // Idle is true only when DeviceTaskManager reports all tasks stopped and
        // DeviceConnectionManager reports all connections idle.
        boolean allBTLeStopped = DeviceTaskManager.getInstance().isAllStopped();
        boolean allConnectIdle =
                DeviceConnectionManager.getInstance().isAllIdle();
        boolean idle = allBTLeStopped&&allConnectIdle;



        boolean allNoScanDevices = BleConnectManager.getInstance().isNoScanDevices();
        // With no scan devices and nothing active, this tick is skipped entirely.
        if (allNoScanDevices&&idle) {
            return;
        }
        boolean classic = BleConnectManager.getInstance().scanEnabled;
        // interval is the tick count 0, 1, 2 and so on. With scanEnabled true, BLE is chosen on
        // every third tick, otherwise on every second tick, and never when there are no scan
        // devices. Example: with scanEnabled true, ticks 0, 3 and 6 use BLE and ticks 1, 2, 4 and
        // 5 use the other mode.
        boolean isScanBLE = !(allNoScanDevices || interval % (classic ? 3 : 2) != 0);

        // When idle, every tick scans with BLE regardless of the rotation.
        isScanBLE = isScanBLE||idle;//没有在扫描 或者没有连接设备，一直扫描

        StringBuilder printText = new StringBuilder();
        for (String s : scanResults.keySet()) {
            printText.append(" {").append(s).append("：")
                    .append(scanResults.get(s)).append("}, ");
        }
        LogUtils.info("ScanningForConnectManager","扫描开始，扫描模式："+(isScanBLE?
                "Ble":"经典蓝牙")+
                "上次扫描结果："+printText.toString());

        // The previous round is logged first and then forgotten, so containsDevice only sees
        // devices reported from this round onward.
        scanResults.clear();
        BleScanManager.getInstance().scanDevice(DeviceStateStore.getContext(),
                isScanBLE, "", 50, "", new BleCallback() {
                    @Override
                    public void complete() {
                        if (serviceCallback != null) {
                            serviceCallback.complete();
                        }
                        if (userCallback != null) {
                            userCallback.complete();
                        }
                    }

                    @Override
                    public void getData(BluetoothDevice device, byte[] rawData) {
                        if (serviceCallback != null) {
                            serviceCallback.getData(device, rawData);
                        }
                        if (userCallback != null) {
                            userCallback.getData(device, rawData);
                        }
                    }

                    @Override
                    public void getScanResult(BluetoothDevice device) {
                        // Devices with a null or empty address are ignored entirely and not passed
                        // on to either callback.
                        if (device!=null&&!TextUtils.isEmpty(device.getAddress())) {
                            String key = device.getAddress();
                            scanResults.put(key, device.getName());
                            if (serviceCallback != null) {
                                serviceCallback.getScanResult(device);
                            }
                            if (userCallback != null) {
                                userCallback.getScanResult(device);
                            }
                        }
                    }
                });
    }


    @SuppressLint("LongLogTag")
    public void startTimer() {
        if (!readyToStart) return;
        // A new subscription is made only when none exists or the previous one has been disposed.
        if (timer == null ||
                timerDisposable == null || timerDisposable.isDisposed()) {
            // First tick after 1 ms, then one every 10000 ms; the tick count is what startScan
            // receives as interval.
            timer = io.reactivex.Observable.interval(1L, 10000L, TimeUnit.MILLISECONDS,
                    io.reactivex.schedulers.Schedulers.io()).observeOn(
                    io.reactivex.schedulers.Schedulers.single());
            // On error, the handler re-opens the flag, waits 2 seconds on the observing thread and
            // subscribes again. This works because the failed subscription is already disposed.
            timerDisposable = timer.subscribe(this::startScan, e -> {
                        readyToStart = true;
                        Thread.sleep(2000);
                        startTimer();
                    },
                    ()-> readyToStart = true);
        }else {
            return;
        }
        // The flag is cleared only after a new subscription is made; the early returns leave it
        // unchanged.
        readyToStart = false;
    }

    public boolean containsDevice(String address) {
        return scanResults.containsKey(address);
    }
}
