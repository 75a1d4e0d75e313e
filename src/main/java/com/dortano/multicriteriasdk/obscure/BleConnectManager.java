/*
 * Keeps a registered set of BLE devices connected by polling. init stores the context and adapter
 * and builds the maps, so it must run before connectDevices. connectDevices records each device in
 * deviceMap, creates one DetectionTask per MAC through DeviceProtocolRouter, and starts an RxJava
 * timer whose ticks call reConnect. Each tick copies deviceMap into pendingDevices and drops
 * devices the system already lists as GATT-connected. It then asks at most one task to connect:
 * one from foundDevices, which the scan callbacks fill, when scanEnabled is true, or else the
 * first pending device, which is then moved to the end of deviceMap.
 */
package com.dortano.multicriteriasdk.obscure;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.clj.fastble.BleManager;
import com.dortano.multicriteriasdk.BleCallback;
import com.dortano.multicriteriasdk.DeviceStateStore;
import com.dortano.multicriteriasdk.blebooth.EasyBleException;
import com.dortano.multicriteriasdk.entity.BoothDeviceConnectState;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.LogUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Also serves as the BleCallback for scans: getScanResult and complete feed the scanning path of
 * reConnect.
 */
public class BleConnectManager implements BleCallback {
    public static final String TAG = "d";
    public Context context;

    public BluetoothAdapter adapter;

    /**
     * One DetectionTask per device, keyed by MAC; entries are added by connectDevice and removed
     * only by removeTask.
     */
    public HashMap<String, DetectionTask> taskMap;

    /**
     * Devices that should stay connected, keyed by MAC. Insertion order matters: with scanning
     * off, the first entry is the next one tried. Writers lock on the map itself.
     */
    public LinkedHashMap<String, SNDevice> deviceMap;

    public Disposable connectDisposable;

    public Observable<Long> connectTimer;

    /**
     * canConnect is false while a timer is running and true again after stopConnect or a timer
     * error or completion; when closed is true, every tick returns at once.
     */
    public boolean canConnect = true, closed = false;

    /**
     * Period of the reconnect timer, so with the default at most one connection attempt starts
     * every 3 seconds.
     */
    public long connectIntervalMs = 3000;

    public static class InstanceHolder {
        public static BleConnectManager instance;

        public static BleConnectManager getInstance() {
            return instance;
        }

        public static BleConnectManager setInstance(BleConnectManager instance) {
            return InstanceHolder.instance = instance;
        }
    }

    /**
     * Created on first use; the instance is unusable until init has set the context and built the
     * maps.
     */
    public static BleConnectManager getInstance() {
        if (InstanceHolder.getInstance() == null) {
            InstanceHolder.setInstance(new BleConnectManager());
        }
        return InstanceHolder.getInstance();
    }


    public void init(Application context, boolean requestBluetoothEnable) {
        this.context = context;
        adapter = getAdapter2(context);
        BleManager.getInstance().init(context);
        BleManager.getInstance().enableLog(false);
        if (requestBluetoothEnable) {
            openBluetooth();
        }
        // initMaps replaces both maps, so a second init call forgets every registered device and
        // task.
        initMaps();
    }

    public void initMaps() {
        taskMap = new HashMap<>();
        deviceMap = new LinkedHashMap<>();
    }


    public static BluetoothAdapter getAdapter2(Context context) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return BluetoothAdapter.getDefaultAdapter();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        } else {
            return null;
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * 一次性连接所有设备
     *
     * @param list 需要连接的设备集合
     */
    public void connectDevices(List<SNDevice> list) {
        // A null or empty list registers nothing and does not start the timer.
        if (list == null || list.size() == 0) {
            return;
        }
        for (SNDevice device : list) {
            synchronized (deviceMap) {
                deviceMap.put(device.getMac(), device);
            }
            // Registering the device before creating its task lets the next tick find it in
            // deviceMap even if task creation fails.
            connectDevice(device);
        }
        // Called once after the whole list, but startConnectThread ignores repeat calls while a
        // timer is live.
        startConnectThread();
    }

    public final void connectDevice(SNDevice device) {
        try {
            // A task is built only once per MAC; a later call with a new SNDevice for the same MAC
            // keeps the old task.
            if (getTask(device) == null) {
                // Any exception from the router or builder is swallowed, leaving the device
                // without a task; reconnectDevice and executeCommand then only log a warning for
                // it.
                DetectionTask detectionTask = DeviceProtocolRouter.createProtocol(this, device).createTask();
                if (detectionTask != null) {
                    putTask(device, detectionTask);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public final DetectionTask getTask(SNDevice device) {
        return taskMap.get(device.getMac());
    }

    public final void startConnectThread() {
        LogUtils.debug(TAG, "connectThread: Ble设备连接启动");
        // Starts nothing when no devices are registered or canConnect is false.
        if (deviceMap != null && deviceMap.size() != 0 && canConnect) {
            // A live subscription means a timer is already running, so a second one is not
            // started.
            if (connectTimer != null && connectDisposable != null && !connectDisposable.isDisposed()) {
                return;
            }
            // First tick after 1 ms, then one every connectIntervalMs; observeOn(single) delivers
            // ticks on one thread, so reConnect calls never overlap.
            connectTimer = Observable.interval(1, connectIntervalMs, TimeUnit.MILLISECONDS, Schedulers.io()).observeOn(Schedulers.single());
            connectDisposable = connectTimer.subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) {
                    reConnect(aLong);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws InterruptedException {
                    // After an error the subscription no longer counts as live, so after a 2 s
                    // pause the guard in startConnectThread lets a fresh timer start.
                    Thread.sleep(2000);
                    setCanConnect(BleConnectManager.this, true);
                    restartConnect(BleConnectManager.this);
                    LogUtils.warn(getTag(), "连接----connectThread---onError----------=" + throwable.toString());
                }
            }, new Action() {
                @Override
                public void run() {
                    setCanConnect(BleConnectManager.this, true);
                    LogUtils.warn(getTag(), "连接----connectThread-------------");
                }
            });
            // Set after subscribing, so a later call returns early until stopConnect or the
            // timer's error or completion handler sets it back to true.
            canConnect = false;
        }
    }

    public void removeAll() {
        // Stops each task's connection but keeps the tasks and the deviceMap entries, so later
        // ticks can connect them again.
        for (String key : deviceMap.keySet()) {
            SNDevice device = deviceMap.get(key);
            removeDevice(device);
        }
    }

    public final void removeDevice(SNDevice device) {
        DetectionTask task = getTask(device);
        if (task != null) {
            task.stopConnection();
        } else {
            LogUtils.warn(TAG, "removeDevices no adapter error...");
        }
    }

    public final void removeTask(SNDevice connectDevice) {
        taskMap.remove(connectDevice.getMac());
    }

    public void stopConnect() {
        // Without a running timer this returns early and leaves pendingDevices and canConnect as
        // they are.
        if (connectDisposable == null) {
            return;
        }
        if (pendingDevices != null) {
            pendingDevices.clear();
        }
        canConnect = true;
        // Disposing before clearing the fields ends the ticks; canConnect is already true, so the
        // next connectDevices can start a new timer.
        connectDisposable.dispose();
        connectDisposable = null;
        connectTimer = null;
    }

    public final boolean isAndroid12OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public final boolean isBluetoothEnabled() {
        if (adapter != null) {
            return adapter.isEnabled();
        }
        return false;
    }


    public final void openBluetooth() {
        LogUtils.debug(TAG, "openBluetooth: ");
        // On Android 12 and later the adapter is only switched on when BLUETOOTH_CONNECT is
        // already granted; otherwise nothing happens and no prompt is shown.
        if (!isBluetoothEnabled() && adapter != null) {
            if (isAndroid12OrLater()) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                    adapter.enable();
                }
            } else {
                adapter.enable();
            }
        }
    }

    public final void putTask(SNDevice device, DetectionTask temperatureEASYTask) {
        taskMap.put(device.getMac(), temperatureEASYTask);
    }


    public static void onConnectTick(BleConnectManager bleConnectManager, Long aLong) {
        bleConnectManager.reConnect(aLong);
    }


    /**
     * 监控的设备
     */
    public Map<String, SNDevice> pendingDevices;
    /**
     * MACs of pending devices that a scan has reported, filled by getScanResult and drained one
     * entry per tick by reConnectDevices.
     */
    public final Map<String, SNDevice> foundDevices = Collections.synchronizedMap(new HashMap<String, SNDevice>());
    /**
     * Chooses the connection path in reConnect: true waits for scan hits in foundDevices, false
     * tries registered devices directly in turn.
     */
    public boolean scanEnabled = true;

    public void setScanEnabled(boolean use) {
        this.scanEnabled = use;
    }

    public boolean isNoScanDevices() {
        return pendingDevices == null || pendingDevices.size() == 0;
    }

    //每次扫描后会回调到这里
    @Override
    public void getScanResult(BluetoothDevice btDevice) {
        // Reads the field once, since each tick replaces pendingDevices with a fresh copy.
        Map<String, SNDevice> pending = pendingDevices;
        if (pending != null && scanEnabled) {
            Set<String> addrs = pending.keySet();
            synchronized (pending) {
                for (String addr : addrs) {
                    SNDevice pendingDevice = pending.get(addr);
                    // Matches the scanned address exactly against each pending MAC; a hit already
                    // in foundDevices is not added again.
                    if (!TextUtils.isEmpty(btDevice.getAddress()) && btDevice.getAddress().equals(pendingDevice.getMac())) {
                        LogUtils.warn(TAG, "---reConnect--搜索到ble设备加入能搜索到的待连接ble设备列表---=" + btDevice.toString() + "; " + pendingDevice.getName());
                        if (foundDevices.get(pendingDevice.getMac()) == null) {
                            LogUtils.warn(TAG, "scanDevices.put: " + pendingDevice.getMac());
                            foundDevices.put(pendingDevice.getMac(), pendingDevice);
                        }
                    }
                }
            }

        }
    }

    @Override
    public void getData(BluetoothDevice device, byte[] data) {

    }


    //扫描完成
    @Override
    public void complete() {
        LogUtils.warn(TAG, "---reConnect----搜索完成 ，能搜索到的待连接ble设备数目---=" + foundDevices.size());
    }

    /**
     * 连接业务逻辑
     *
     * @param l 循环计数
     */
    public final void reConnect(Long l) {
        // A closed manager ignores ticks but does not stop the timer.
        if (closed) return;

        // With Bluetooth off, all fastble links are dropped, every registered device is sent state
        // 0, and each task's connection is stopped; devices stay registered for when Bluetooth
        // returns.
        if (!isBluetoothEnabled()) {
            try {
                BleManager.getInstance().disconnectAllDevice();
            } catch (Exception unused) {
            }
            for (String key : deviceMap.keySet()) {
                SNDevice device = deviceMap.get(key);
                SnDeviceReceiver.sendConnectState(context, device, new BoothDeviceConnectState(0));
            }
            removeAll();
            LogUtils.debug(TAG, "reConnect: bluetooth is close");
            return;
        }
        synchronized (deviceMap) {
            // The copy is taken under the deviceMap lock and keeps its insertion order, so the
            // loop below can remove entries without touching deviceMap.
            pendingDevices = Collections.synchronizedMap((HashMap<String, SNDevice>) deviceMap.clone());
        }
        int size = pendingDevices.size();

        if (size == 0) {
            LogUtils.debug(TAG, "reConnect: -----没有需要连接的ble设备-----");
            return;
        }
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) return;
        if (isAndroid12OrLater()) {
            // On Android 12 and later, without BLUETOOTH_CONNECT this tick does nothing, since the
            // connected-device query below needs that permission.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        List<BluetoothDevice> connectedDevices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
        LogUtils.debug(TAG, "reConnect----已经连接的ble设备数目为(包括非sdk连接)----" + connectedDevices.size());
        Map<String, BoothDeviceConnectState> connectStates = DeviceStateStore.connectStates;
        // Every address the system lists as GATT-connected, including devices this SDK did not
        // connect, is dropped from pendingDevices.
        for (BluetoothDevice bluetoothDevice : connectedDevices) {
            SNDevice snDevice = pendingDevices.get(bluetoothDevice.getAddress());
            pendingDevices.remove(bluetoothDevice.getAddress());
            BoothDeviceConnectState state = connectStates.get(bluetoothDevice.getAddress());
            // State 2 is sent only for registered devices whose stored state is not already 2, and
            // storing it keeps later ticks from sending it again.
            if ((state == null || state.getState() != 2) && snDevice != null) {
                SnDeviceReceiver.sendConnectState(context, snDevice, new BoothDeviceConnectState(2));
                BoothDeviceConnectState connectState = new BoothDeviceConnectState(2);
                DeviceStateStore.connectStates.put(bluetoothDevice.getAddress(), connectState);
            }
        }
        // Stops when every registered device is already connected.
        if (pendingDevices.size() == 0) {
            return;
        }
        LogUtils.warn(TAG, "reConnect-----是否开启扫描-----" + scanEnabled);
        if (scanEnabled) {
            // With scanning on, nothing is tried until a scan has reported a pending device.
            if (foundDevices.size() > 0) {
                LogUtils.warn(TAG, "reConnect----待连接Ble设备数：" + pendingDevices.size() + " ----已搜索到ble设备数：" + foundDevices.size());
                reConnectDevices(foundDevices);
            }
        } else {
            if (pendingDevices.size() > 0) {
                LogUtils.warn(TAG, "reConnect----待连接Ble设备数：" + pendingDevices.size());
                reConnectDevices(pendingDevices);
            }
        }

    }

    public final void reConnectDevices(Map<String, SNDevice> devices) {
        //循环尝试连接
        if (devices.size() > 0) {
            // Only the first key is tried per tick. Example with scanning off: for devices A, B
            // and C, none connected, tick one tries A and moves it to the end (B, C, A), so tick
            // two tries B.
            String[] keys = devices.keySet().toArray(new String[0]);
            String mac = keys[0];
            SNDevice device = devices.get(mac);
            if (device != null) {
                LogUtils.warn(TAG, "reConnect----待连接Ble：" + device.getName() + "===" + mac);
                reconnectDevice(device);
            }

            if (scanEnabled) {
                // Removing the hit from foundDevices lets the next tick try another one; it comes
                // back only if a later scan reports it again.
                foundDevices.remove(mac);
            } else {
                synchronized (deviceMap) {
                    // Removing and re-inserting moves the MAC to the end of the LinkedHashMap's
                    // order, which rotates the devices between ticks.
                    deviceMap.remove(mac);
                    deviceMap.put(mac, device);
                }
            }

        }
    }

    /**
     * Devices not in deviceMap are skipped. For each match the task disconnects, the device leaves
     * deviceMap and its task is discarded, so a later connectDevices builds a new one.
     */
    public void disconnectDevices(@NonNull List<SNDevice> deviceList) {
        for (SNDevice device : deviceList) {
            LogUtils.debug(TAG, "disconnectDevice ------要移除的：" + device.toSimpleString());
            SNDevice connectDevice = deviceMap.get(device.getMac());
            if (connectDevice != null) {
                LogUtils.debug(TAG, "disconnectDevice ----已经移除：" + connectDevice.toSimpleString());
                disconnectDevices(connectDevice);
                synchronized (deviceMap) {
                    deviceMap.remove(device.getMac());
                }
                removeTask(connectDevice);
            }
        }
        // The timer stops once no registered devices remain.
        if (deviceMap.size() == 0) {
            stopConnect();
        }
    }

    public final void disconnectDevices(SNDevice device) {
        DetectionTask task = getTask(device);
        if (task != null) {
            LogUtils.debug(TAG, "disconnectDevice ----------=" + device.toSimpleString());
            task.disconnect();
        } else {
            LogUtils.warn(TAG, "disconnectDevice no adapter error...");
        }
    }

    public final void reconnectDevice(SNDevice mDevice) {
        DetectionTask task = getTask(mDevice);
        if (task != null) {
            // An active scan is stopped before connecting, but only when the scanning path is in
            // use.
            if (BleScanManager.getInstance().isScanning()) {
                LogUtils.debug(TAG, "reconnectDevice----" + mDevice.toSimpleString() + "  ble蓝牙连接，终止扫描");
                //停止持续搜索，优先进行连接
                if (scanEnabled) {
                    BleScanManager.getInstance().stopScan();
                }
            }
            // connectThenStart receives the device whose task was looked up, so the task runs with
            // the current SNDevice.
            task.connectThenStart(mDevice);
        } else {
            LogUtils.warn(TAG, "reconnectDevice no adapter error..." + mDevice.toSimpleString());
        }
    }

    public void executeCommand(SNDevice device, Object cmdInfo) {
        DetectionTask task = getTask(device);
        if (task != null) {
            LogUtils.debug(TAG, "exeCmd ----------=" + device.toSimpleString());
            try {
                // A send that fails with EasyBleException is logged and not passed to the caller.
                task.sendCommand(cmdInfo);
            } catch (EasyBleException e) {
                e.printStackTrace();
                LogUtils.debug(TAG, "exeCmd: " + e.toString());
            }
        } else {
            LogUtils.warn(TAG, "exeCmd no adapter error...");
        }
    }

    public static void restartConnect(BleConnectManager bleConnectManager) {
        bleConnectManager.startConnectThread();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Returns the value it stores, which lets callbacks set the flag from an anonymous class.
     */
    public static boolean setCanConnect(BleConnectManager bleConnectManager, boolean canConnection) {
        return bleConnectManager.canConnect = canConnection;
    }
}
