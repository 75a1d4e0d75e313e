/*
 * Stand-in for Android-BLE's Ble and its Options (cn.com.heaton.blelibrary, not served); the members
 * whose real names the library's documentation does not give keep the names its callers use. Not the library: scanning lists the meters that stubs.ble.Meter has in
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

import cn.com.heaton.blelibrary.ble.b.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.b.BleScanCallback;
import cn.com.heaton.blelibrary.ble.b.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleFactory;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import stubs.ble.Meter;

public class Ble<T extends BleDevice> {
    public interface InitCallback {
        void success();

        void failed(int code);
    }

    private static final Ble<BleDevice> INSTANCE = new Ble<>();
    private static final Options OPTIONS = new Options();

    private final Object locker = new Object();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean scanning;
    private BleScanCallback<T> scanCallback;
    private cn.com.heaton.blelibrary.ble.b.a_2<T> connectCallback;

    @SuppressWarnings("unchecked")
    public static <T extends BleDevice> Ble<T> getInstance() {
        return (Ble<T>) INSTANCE;
    }

    public static Options options() {
        return OPTIONS;
    }

    public Object getLocker() {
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

    /** Each meter in range is reported once, then the scan stops. */
    @SuppressWarnings("unchecked")
    public void startScan(BleScanCallback<T> callback) {
        scanCallback = callback;
        scanning = true;
        callback.onStart();
        for (Meter meter : Meter.inRange()) {
            if (!scanning) {
                break;
            }
            T device = (T) OPTIONS.factory.create(meter.mac, meter.name);
            // The signal strength is always -60 and the scan record empty here, where Android-BLE
            // passes each device's measured RSSI and advertisement bytes.
            callback.onLeScan(device, -60, new byte[0]);
        }
        stopScan();
    }

    public void stopScan() {
        if (scanning) {
            scanning = false;
            if (scanCallback != null) {
                scanCallback.onStop();
            }
        }
    }

    /** Succeeds when the meter is still in range. */
    public void connect(T device, cn.com.heaton.blelibrary.ble.b.a_2<T> callback) {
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

    /** The meter's notifications come to the callback on the notify characteristic. */
    public void enableNotify(T device, boolean enable, BleNotifyCallback<T> callback) {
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

    /** Writes to the write characteristic. */
    public void write(T device, byte[] data, BleWriteCallback<T> callback) {
        Meter meter = device == null ? null : Meter.find(device.getBleAddress());
        if (meter == null || !meter.isConnected()) {
            callback.onWriteFailed(device, 2522);
            return;
        }
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(OPTIONS.uuidWriteCha,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.setValue(data);
        // onWriteSuccess comes at once, before the data reaches the meter, whereas the library
        // reports it from the GATT write callback.
        callback.onWriteSuccess(device, characteristic);
        meter.write(data);
    }

    public void cancelConnecting(T device) {
        closeLink(device);
    }

    public void disconnect(T device) {
        closeLink(device);
    }

    private void closeLink(T device) {
        Meter meter = Meter.find(device.getBleAddress());
        if (meter != null) {
            meter.disconnect();
        }
        device.setConnectionState(BleDevice.DISCONNECT);
        if (connectCallback != null) {
            connectCallback.onConnectionChanged(device);
        }
    }

    public void cancelCallback(Object callback) {
        if (callback == scanCallback) {
            scanCallback = null;
        }
        if (callback == connectCallback) {
            connectCallback = null;
        }
    }

    /** The library's options, set by the chain of Ble.options(); create() makes the instance ready. */
    public static class Options {
        /**
         * Apart from the write and notify UUIDs and the factory, this stub only stores these
         * settings and never reads them, whereas the library applies timeouts, scan period,
         * retries and auto-connect to its scanning and connecting.
         */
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
        BleFactory<? extends BleDevice> factory =
                new BleFactory<BleDevice>() {
                    @Override
                    public BleDevice create(String address, String name) {
                        return new BleDevice(address, name);
                    }
                };

        public Options setLogBleEnable(boolean v) {
            logBleEnable = v;
            return this;
        }

        public Options setThrowBleException(boolean v) {
            throwBleException = v;
            return this;
        }

        public Options setAutoConnect(boolean v) {
            autoConnect = v;
            return this;
        }

        public Options setIgnoreRepeat(boolean v) {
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

        public Options setMaxConnectNum(int count) {
            maxConnectNum = count;
            return this;
        }

        public Options setScanPeriod(long millis) {
            scanPeriod = millis;
            return this;
        }

        public Options setConnectTimeout(long millis) {
            connectTimeout = millis;
            return this;
        }

        public Options setUuidService(UUID uuid) {
            uuidService = uuid;
            return this;
        }

        public Options setUuidWriteCha(UUID uuid) {
            uuidWriteCha = uuid;
            return this;
        }

        public Options setUuidReadCha(UUID uuid) {
            uuidReadCha = uuid;
            return this;
        }

        public Options setUuidNotifyCha(UUID uuid) {
            uuidNotifyCha = uuid;
            return this;
        }

        public Options setFactory(BleFactory<? extends BleDevice> bleFactory) {
            factory = bleFactory;
            return this;
        }

        public <T extends BleDevice> Ble<T> create(Context context, InitCallback callback) {
            // The context argument is ignored here, while the library uses it to set up its
            // Bluetooth access.
            if (BluetoothAdapter.getDefaultAdapter() == null) {
                callback.failed(2005);
            } else {
                callback.success();
            }
            return Ble.getInstance();
        }
    }
}
