/*
 * Finds nearby Bluetooth devices in one of two ways and reports matches to a BleCallback.
 * scanDevice picks either a BLE scan through fastble or a classic discovery through
 * BluetoothHelper, which is exposed as an RxJava stream. Both filter by a comma-separated list of
 * name fragments or by an address, pass each match to getScanResult and report the end of a scan
 * through complete(). The scanning flag, set when the BLE scan starts and cleared by stopScan,
 * gates the BLE callbacks, while scanDisposable tracks the discovery stream.
 */
package com.dortano.multicriteriasdk.obscure;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.dortano.multicriteriasdk.BleCallback;
import com.dortano.multicriteriasdk.utils.LogUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class BleScanManager {
    public static final String TAG = "c";
    /**
     * Set by the BLE scan's start callback; while false, BLE results and the finish callback are
     * ignored.
     */
    public boolean scanning = false;
    public BluetoothHelper discovery;
    /**
     * Subscription of the current discovery stream, or null when none has been started since the
     * last stopScan.
     */
    public Disposable scanDisposable;

    public static class InstanceHolder {
        public static BleScanManager instance;

        public static BleScanManager getInstance() {
            return instance;
        }

        public static BleScanManager setInstance(BleScanManager instance) {
            return InstanceHolder.instance = instance;
        }
    }

    /**
     * Lazily created shared instance; init or startDiscovery must supply a context before
     * discovery is used.
     */
    public static BleScanManager getInstance() {
        if (InstanceHolder.getInstance() == null) {
            InstanceHolder.setInstance(new BleScanManager());
        }
        return InstanceHolder.getInstance();
    }

    public Context context;

    /**
     * 停止扫描
     */
    public void stopScan() {
        // Disposing the stream does not stop the adapter's discovery, so that is cancelled
        // separately.
        if (scanDisposable != null) {
            if (!scanDisposable.isDisposed())
                scanDisposable.dispose();
            if (discovery != null && discovery.isDiscovering())
                discovery.cancelDiscovery();
            scanDisposable = null;
        }
        // Cleared even when no discovery was running, so late BLE callbacks are dropped after any
        // stopScan call.
        scanning = false;
        if (BleManager.getInstance().n() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
    }

    /**
     * True if a discovery stream is live, the adapter is discovering, or fastble reports
     * STATE_SCANNING.
     */
    public boolean isScanning() {
        if (scanDisposable != null && !scanDisposable.isDisposed()) {
            LogUtils.debug(TAG, "isScaning: true");
            return true;
        }
        if (discovery != null && discovery.isDiscovering()) {
            LogUtils.debug(TAG, "isScaning: true");
            return true;
        }

        if (BleManager.getInstance().n() == BleScanState.STATE_SCANNING) {
            LogUtils.debug(TAG, "isScaning: true");
            return true;
        }
        return false;
    }

    public void init(Context context) {
        this.context = context;
        discovery = new BluetoothHelper(context);
    }

    /**
     * 包括过滤器
     * 扫描外设设备
     *
     * @param isFildName   是否扫BLE设备
     * @param projectNames 外设名称（可以是项目名称，也可以是设备名称）
     * @param time         每次扫描持续的时间
     * @param addr         需要过滤的mac地址，为空则不做mac地址的过滤
     * @param callback     设备过滤回调,包括扫描结果
     */
    public void scanDevice(Context context, boolean isFildName, String projectNames, int time, String addr,
                           @NonNull BleCallback callback) {
        // True selects the BLE scan; false selects classic discovery.
        if (isFildName) {
            this.scanBleDevice(context, projectNames, time, addr, callback);
        } else {
            this.startDiscovery(context, projectNames, time, addr, callback);
        }
    }

    public final void scanBleDevice(Context context, String projectNames, int time, String addr,
                                    BleCallback callback) {
        LogUtils.debug(TAG, "Start scanBleDevice: name = " + projectNames);
        // The timeout is time * 100 ms, so time = 50 gives a 5000 ms scan; auto-connect is off, so
        // the scan only reports devices.
        com.clj.fastble.b.BleScanRuleConfig scanRuleConfig = new com.clj.fastble.b.BleScanRuleConfig.Builder()
                .setAutoConnect(false)
                .setScanTimeOut(time * 100).build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
        BleManager.getInstance().scan(new com.clj.fastble.a.BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                scanning = true;
            }

            @Override
            public void onScanFinished(List<BleDevice> result) {
                // complete() is skipped when stopScan ran during the scan, because that clears the
                // flag.
                if (scanning) {
                    // complete() is reported when the scan finishes, whatever the result list.
                    callback.complete();
                }
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                if (!scanning) return;
                String scanName = bleDevice.d().getName();
                String scanAddr = bleDevice.d().getAddress();
                // Devices without a name are dropped, even when their address matches addr.
                if (TextUtils.isEmpty(scanName)) {
                    return;
                }
                boolean result = false;
                // Name fragments take precedence: addr is checked only when projectNames is empty,
                // and an empty addr then accepts every named device.
                if (!TextUtils.isEmpty(projectNames)) {
                    if (!TextUtils.isEmpty(scanName)) {
                        String[] split = projectNames.split(",");
                        for (String projectName : split) {
                            // The match is case-insensitive and each fragment is trimmed. Example:
                            // with "Temp, Glu", the name "MyGlu01" contains "glu" and passes.
                            if (scanName.toLowerCase().contains(projectName.trim().toLowerCase())) {
                                result = true;
                                break;
                            }
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(addr) || addr.equals(scanAddr)) {
                        result = true;
                    }
                }
                if (result) {
                    // getData receives the scan record before getScanResult gets the device.
                    callback.getData(bleDevice.d(), bleDevice.getScanRecord());
                    callback.getScanResult(bleDevice.d());
                }
            }
        });
    }

    public final void startDiscovery(Context context, String projectNames, int time, String addr,
                                     @NonNull BleCallback callback) {
        // A previous discovery stream is disposed and its discovery cancelled before a new one
        // starts.
        if (scanDisposable != null && !scanDisposable.isDisposed()) {
            scanDisposable.dispose();
            if (discovery != null && discovery.isDiscovering())
                discovery.cancelDiscovery();
        }
        discovery = new BluetoothHelper(context);
        // When discovery cannot start, the method logs and returns without calling complete().
        if (!discovery.startDiscovery()) {
            LogUtils.warn(TAG, " startDiscovery error");
            return;
        }
        // The stream is filtered, reduced to one result per address, and ends after time * 100 ms,
        // which triggers the completion handler.
        scanDisposable = discovery.observeFoundDevices()
                .filter(new Predicate<BluetoothDevice>() {
                    @Override
                    public boolean test(BluetoothDevice bluetoothDevice) {
                        String scanName = bluetoothDevice.getName();
                        // Here addr takes precedence over names, and a device without a name
                        // passes if its address matches.
                        if (!TextUtils.isEmpty(addr)) {
                            return addr.equals(bluetoothDevice.getAddress());
                        }
                        if (!TextUtils.isEmpty(scanName)) {
                            if (!TextUtils.isEmpty(projectNames)) {
                                String[] split = projectNames.split(",");
                                for (String projectName : split) {
                                    // Fragments are not trimmed on this path. Example: with "Temp,
                                    // Glu", the fragment " glu" keeps its leading space, so
                                    // "MyGlu01" does not match.
                                    if (scanName.toLowerCase().contains(projectName.toLowerCase())) {
                                        return true;
                                    }
                                }
                                return false;
                            } else {
                                return true;
                            }
                        }
                        return false;
                    }
                })
                .distinct(new Function<BluetoothDevice, String>() {
                    @Override
                    public String apply(BluetoothDevice bluetoothDevice) {
                        // The address is the key for distinct, so each device is reported at most
                        // once per discovery.
                        return bluetoothDevice.getAddress();
                    }
                }).take(time * 100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BluetoothDevice>() {
                    @Override
                    public void accept(BluetoothDevice bluetoothDevice) {
                        // Matches arrive on the Android main thread.
                        LogUtils.debug("ScanUnBleDevice 扫描到带名称的设备----" + bluetoothDevice.getAddress() + " : " + bluetoothDevice.getName());
                        callback.getScanResult(bluetoothDevice);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On a stream error, discovery is cancelled and the callback still gets
                        // complete().
                        LogUtils.debug(TAG(), "scanDevice: throwable" + throwable.toString());
                        discovery.cancelDiscovery();
                        callback.complete();
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        // Runs when the time window closes; it cancels discovery and reports
                        // completion.
                        LogUtils.debug(TAG(), "ScanUnBleDevice 扫描任务结束");
                        discovery.cancelDiscovery();
                        callback.complete();
                    }
                });
    }

    public static String TAG() {
        return TAG;
    }

    public static BluetoothHelper discovery(BleScanManager manager) {
        return manager.discovery;
    }
}
