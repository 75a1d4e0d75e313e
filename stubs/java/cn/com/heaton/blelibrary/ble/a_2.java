/*
 * Stand-in for Android-BLE's Ble and its Options (cn.com.heaton.blelibrary, not served), under the
 * names its callers use. Not the library: scanning lists the meters that stubs.ble.Meter has in
 * range, connecting opens a link to the meter, writes go to it and what it notifies comes to the
 * notify callback as a characteristic's value, on the main thread as the library delivers it. No
 * Bluetooth stack is used.
 */
package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import cn.com.heaton.blelibrary.ble.b.c;
import cn.com.heaton.blelibrary.ble.b.g;
import cn.com.heaton.blelibrary.ble.b.i;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import stubs.ble.Meter;

public class a_2<T extends BleDevice> {
    /** InitCallback */
    public interface a {
        void success();

        void failed(int code);
    }

    private static final a_2<BleDevice> INSTANCE = new a_2<>();
    private static final Options OPTIONS = new Options();

    private final Object locker = new Object();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean scanning;
    private g<T> scanCallback;
    private cn.com.heaton.blelibrary.ble.b.a_2<T> connectCallback;

    @SuppressWarnings("unchecked")
    public static <T extends BleDevice> a_2<T> a() {
        return (a_2<T>) INSTANCE;
    }

    /** options() */
    public static Options e() {
        return OPTIONS;
    }

    /** getLocker */
    public Object c() {
        return locker;
    }

    /** isSupportBle */
    public boolean a(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /** isBleEnable */
    public boolean d() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** startScan: each meter in range is reported once, then the scan stops. */
    @SuppressWarnings("unchecked")
    public void a(g<T> callback) {
        scanCallback = callback;
        scanning = true;
        callback.onStart();
        for (Meter meter : Meter.inRange()) {
            if (!scanning) {
                break;
            }
            T device = (T) OPTIONS.factory.create(meter.mac, meter.name);
            callback.onLeScan(device, -60, new byte[0]);
        }
        b();
    }

    /** stopScan */
    public void b() {
        if (scanning) {
            scanning = false;
            if (scanCallback != null) {
                scanCallback.onStop();
            }
        }
    }

    /** connect: succeeds when the meter is still in range. */
    public void a(T device, cn.com.heaton.blelibrary.ble.b.a_2<T> callback) {
        connectCallback = callback;
        device.setConnectionState(BleDevice.CONNECTING);
        callback.onConnectionChanged(device);
        Meter meter = Meter.find(device.getBleAddress());
        if (meter == null) {
            device.setConnectionState(BleDevice.DISCONNECT);
            callback.onConnectFailed(device, 2521);
            return;
        }
        meter.connect(value -> { });
        device.setConnectionState(BleDevice.CONNECTED);
        callback.onConnectionChanged(device);
        callback.onServicesDiscovered(device, null);
        callback.onReady(device);
    }

    /** enableNotify: the meter's notifications come to the callback on the notify characteristic. */
    public void a(T device, boolean enable, c<T> callback) {
        Meter meter = Meter.find(device.getBleAddress());
        if (meter == null || !enable) {
            return;
        }
        meter.connect(value -> main.post(() -> {
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(OPTIONS.uuidNotifyCha,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            characteristic.setValue(value);
            callback.onChanged(device, characteristic);
        }));
        callback.onNotifySuccess(device);
    }

    /** write to the write characteristic */
    public void a(T device, byte[] data, i<T> callback) {
        Meter meter = device == null ? null : Meter.find(device.getBleAddress());
        if (meter == null || !meter.isConnected()) {
            callback.onWriteFailed(device, 2522);
            return;
        }
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(OPTIONS.uuidWriteCha,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.setValue(data);
        callback.onWriteSuccess(device, characteristic);
        meter.write(data);
    }

    /** cancelConnecting */
    public void a(T device) {
        disconnect(device);
    }

    /** disconnect */
    public void b(T device) {
        disconnect(device);
    }

    private void disconnect(T device) {
        Meter meter = Meter.find(device.getBleAddress());
        if (meter != null) {
            meter.disconnect();
        }
        device.setConnectionState(BleDevice.DISCONNECT);
        if (connectCallback != null) {
            connectCallback.onConnectionChanged(device);
        }
    }

    /** cancelCallback */
    public void a(Object callback) {
        if (callback == scanCallback) {
            scanCallback = null;
        }
        if (callback == connectCallback) {
            connectCallback = null;
        }
    }

    /** The library's options, set by the chain of a_2.e(); create() makes the instance ready. */
    public static class Options {
        boolean logBleEnable;
        boolean throwBleException;
        String logTag = "AndroidBLE";
        boolean autoConnect;
        boolean ignoreRepeat;
        int connectFailedRetryCount;
        long connectTimeout;
        long scanPeriod;
        int maxConnectNum;
        UUID uuidService;
        UUID uuidWriteCha;
        UUID uuidReadCha;
        UUID uuidNotifyCha = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
        cn.com.heaton.blelibrary.ble.model.a<? extends BleDevice> factory =
                new cn.com.heaton.blelibrary.ble.model.a<BleDevice>() {
                    @Override
                    public BleDevice create(String address, String name) {
                        return new BleDevice(address, name);
                    }
                };

        /** setLogBleEnable */
        public Options a(boolean v) {
            logBleEnable = v;
            return this;
        }

        /** setThrowBleException */
        public Options b(boolean v) {
            throwBleException = v;
            return this;
        }

        /** setAutoConnect */
        public Options c(boolean v) {
            autoConnect = v;
            return this;
        }

        /** setIgnoreRepeat */
        public Options d(boolean v) {
            ignoreRepeat = v;
            return this;
        }

        /** setLogTAG */
        public Options a(String tag) {
            logTag = tag;
            return this;
        }

        /** setConnectFailedRetryCount */
        public Options a(int count) {
            connectFailedRetryCount = count;
            return this;
        }

        /** setMaxConnectNum */
        public Options b(int count) {
            maxConnectNum = count;
            return this;
        }

        /** setScanPeriod */
        public Options a(long millis) {
            scanPeriod = millis;
            return this;
        }

        /** setConnectTimeout */
        public Options b(long millis) {
            connectTimeout = millis;
            return this;
        }

        /** setUuidService */
        public Options a(UUID uuid) {
            uuidService = uuid;
            return this;
        }

        /** setUuidWriteCha */
        public Options b(UUID uuid) {
            uuidWriteCha = uuid;
            return this;
        }

        /** setUuidReadCha */
        public Options c(UUID uuid) {
            uuidReadCha = uuid;
            return this;
        }

        /** setUuidNotifyCha */
        public Options d(UUID uuid) {
            uuidNotifyCha = uuid;
            return this;
        }

        /** setFactory */
        public Options a(cn.com.heaton.blelibrary.ble.model.a<? extends BleDevice> bleFactory) {
            factory = bleFactory;
            return this;
        }

        /** create */
        public <T extends BleDevice> a_2<T> a(Context context, a callback) {
            if (BluetoothAdapter.getDefaultAdapter() == null) {
                callback.failed(2005);
            } else {
                callback.success();
            }
            return a_2.a();
        }
    }
}
