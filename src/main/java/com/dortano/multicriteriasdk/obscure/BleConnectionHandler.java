/*
 * Manages one BLE device connection through the FastBle manager and turns bytes from notify or
 * indicate subscriptions into detection data, using a parser that subclasses supply. A connection
 * starts with connectThenStart or resetConnection, which close any old GATT and call connect with
 * this object as the callback. On success it waits 500 ms, then subscribes to the first notify and
 * first indicate characteristic under the first service UUID that the subclass returns. A failed
 * subscription is retried up to three times before the device is disconnected and closed, and each
 * successful one calls onReady after one second. State codes go to SnDeviceReceiver.a, and the
 * shared connecting flag stops a second connect until a failure, a disconnect or stopConnection
 * clears it.
 */
package com.dortano.multicriteriasdk.obscure;

import android.bluetooth.BluetoothGatt;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.core.app.ActivityCompat;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.BoothDeviceConnectState;
import com.dortano.multicriteriasdk.entity.ResutInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.LogUtils;

import java.util.UUID;

/**
 * Subclasses must implement parseData and override the UUID getters; while the service getter or
 * both the notify and indicate getters return null or empty arrays, enableNotification and
 * enableIndication return without subscribing.
 */
public abstract class BleConnectionHandler extends com.clj.fastble.a.BleGattCallback implements DetectionTask<DeviceDetectionData> {
    /**
     * Holds the string of the first service UUID once a subscription is set up, and every write
     * method passes it as the service argument, so a write made before any subscription sends an
     * empty string.
     */
    public String characteristicUuid = "";
    /**
     * Assigned in onConnectSuccess and closed later by the connect-failure task, by an exhausted
     * subscription retry and by resetConnection before a reconnect.
     */
    public BluetoothGatt bluetoothGatt;

    public SNDevice snDevice;
    /**
     * Supplies the Android Context used for permission checks and for SnDeviceReceiver messages.
     */
    public BleConnectManager contextProvider;

    /**
     * Counts notify subscription retries. It and indicateRetryCount are zeroed on connect success,
     * connect failure, disconnect and resetConnection, so each new connection starts with the full
     * three retries.
     */
    public int notifyRetryCount = 0;
    public BleDevice bleDevice;
    /**
     * Set true by setupConnection and cleared by the delayed connect-failure and disconnect tasks,
     * by an exhausted notify retry and by stopConnection; connectThenStart does nothing while it
     * is true.
     */
    public boolean connecting = false;
    public int indicateRetryCount = 0;
    public final String tag = BleConnectionHandler.class.getSimpleName();

    public BoothDeviceConnectState connectState = new BoothDeviceConnectState(0);

    public BleConnectionHandler(BleConnectManager contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    @CallSuper
    public void onStartConnect() {
    }

    /**
     * Subclasses return true to suppress the hex log of every received packet, which matters for
     * chatty devices.
     */
    public boolean shouldSkipLog() {
        return false;
    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    public void onDataReceived(byte[] header, byte[] data) {

    }

    @CallSuper
    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt bluetoothGatt, int status) {
        this.notifyRetryCount = 0;
        this.indicateRetryCount = 0;
        this.bluetoothGatt = bluetoothGatt;
        // Sends state code 2 on success, where the failure and disconnect paths send 0.
        SnDeviceReceiver.a(contextProvider.getContext(), this.snDevice, new BoothDeviceConnectState(2));
        LogUtils.a(this.tag, "onConnectSuccess Ble设备（" + this.snDevice.getName() + "----" + bleDevice.getName() + "：" + bleDevice.getMac() + "）连接成功");
        // Stored before the delayed task below runs, so enableNotification and enableIndication
        // pass this device to the library.
        this.bleDevice = bleDevice;
        // The 500 ms pause runs on RxJava's shared single-thread scheduler rather than the
        // callback thread; tasks on Schedulers.single() run one after another, so other delayed
        // tasks scheduled there wait behind this sleep.
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Object>() {
            @Override 
            public void subscribe(io.reactivex.ObservableEmitter<Object> tObservableEmitter) throws InterruptedException {
                Thread.sleep(500L);
                BleConnectionHandler.this.enableNotification();
                BleConnectionHandler.this.enableIndication();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.single()).subscribe();

    }

    @Override
    @CallSuper
    public void onConnectFail(BleDevice bleDevice, BleException bleException) {
        this.notifyRetryCount = 0;
        this.indicateRetryCount = 0;
        LogUtils.a(this.tag, "onConnectFail: 连接Ble设备：（" + this.snDevice.getName() + "：" + this.snDevice.getMac() + "）" + bleException.getDescription());
        SnDeviceReceiver.a(contextProvider.getContext(), this.snDevice, new BoothDeviceConnectState(0));
        // Closing and clearing connecting happen 2 s later, so connectThenStart still refuses a
        // new connect during that window. Here bluetoothGatt means the field, which still holds
        // the GATT from the last successful connection, or null if none has happened yet.
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Object> tObservableEmitter) throws InterruptedException {
                Thread.sleep(2000L);
                if (bluetoothGatt != null) {
                    if (isAndroid12OrLater()) {
                        // From Android 12, closing a GATT needs the runtime BLUETOOTH_CONNECT
                        // permission; 0 is PackageManager.PERMISSION_GRANTED. Without it the GATT
                        // stays open, but connecting is still cleared.
                        if (ActivityCompat.checkSelfPermission(contextProvider.getContext(), "android.permission.BLUETOOTH_CONNECT") == 0) {
                            bluetoothGatt.close();
                        }
                    } else {
                        bluetoothGatt.close();
                    }
                }
                connecting = false;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.single()).subscribe();
    }

    @CallSuper
    @Override
    public void onDisConnected(boolean z, final BleDevice bleDevice, final BluetoothGatt bluetoothGatt, int status) {
        LogUtils.a(this.tag, "onDisConnected Ble设备（" + this.snDevice.getName() + "----" + bleDevice.getName() + "：" + bleDevice.getMac() + "）断开连接");
        SnDeviceReceiver.a(contextProvider.getContext(), this.snDevice, new BoothDeviceConnectState(0));
        this.notifyRetryCount = 0;
        this.indicateRetryCount = 0;
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Object> tObservableEmitter) throws InterruptedException {
                // One-second delay before the close; connecting stays true until it ends.
                Thread.sleep(1000L);
                if (bluetoothGatt != null) {
                    if (isAndroid12OrLater()) {
                        if (ActivityCompat.checkSelfPermission(contextProvider.getContext(), "android.permission.BLUETOOTH_CONNECT") == 0) {
                            bluetoothGatt.close();
                        }
                    } else {
                        bluetoothGatt.close();
                    }
                }
                connecting = false;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.single()).subscribe();
    }

    /**
     * Passes this object as the library callback, so the connection events arrive at the overrides
     * above; snDevice must already be set, since the log line dereferences it and a null one
     * throws NullPointerException.
     */
    public final void setupConnection() {
        LogUtils.a(this.tag, "setupConnection: 连接Ble设备：（" + this.snDevice.getName() + "：" + this.snDevice.getMac() + "）");
        this.connecting = true;
        BleManager.getInstance().connect(this.snDevice.getMac(), this);
    }

    /**
     * Closes the previous GATT (on Android 12+ only when permission is granted), zeroes both retry
     * counters and reconnects.
     */
    public final void resetConnection() {
        if (this.bluetoothGatt != null) {
            if (isAndroid12OrLater()) {
                if (ActivityCompat.checkSelfPermission(contextProvider.getContext(), "android.permission.BLUETOOTH_CONNECT") == 0) {
                    this.bluetoothGatt.close();
                }
            } else this.bluetoothGatt.close();

        }
        this.notifyRetryCount = 0;
        this.indicateRetryCount = 0;
        setupConnection();
    }

    public final boolean isAndroid12OrLater() {
        // VERSION_CODES.S is API level 31.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * Only index 0 of the notify and service arrays is used; any further UUIDs are ignored.
     */
    public void enableNotification() {
        LogUtils.b(this.tag, "enableNotification: ");
        UUID[] notifyUuids = getNotifyUuids();
        UUID[] serviceUuids = getServiceUuids();
        // Returns quietly when either array is null or empty, which is the default for a subclass
        // that overrides neither getter.
        if (notifyUuids == null || notifyUuids.length == 0 || serviceUuids == null || serviceUuids.length == 0)
            return;
        this.characteristicUuid = serviceUuids[0].toString();
        BleManager.getInstance().notify(this.bleDevice, this.characteristicUuid, notifyUuids[0].toString(), new com.clj.fastble.a.BleNotifyCallback() {
            @Override // com.clj.fastble.a.BleNotifyCallback
            public void onNotifyFailure(BleException bleException) {
                LogUtils.a(tag, "onNotifyFailure ：设备连接错误（" + snDevice.getName() + "）  exception：" + bleException.toString());
                // Runs on a new thread, so the one-second sleeps here do not hold up the shared
                // single scheduler.
                io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(io.reactivex.ObservableEmitter<Object> tObservableEmitter) throws InterruptedException {
                        // The counter starts at 0, so retries happen at counts 0, 1 and 2, each
                        // after a one-second pause. The fourth failure reaches the else branch.
                        // Each retry calls enableNotification again and registers a fresh
                        // callback.
                        if (BleConnectionHandler.this.notifyRetryCount < 3) {
                            Thread.sleep(1000L);
                            notifyRetryCount += 1;
                            enableNotification();
                        } else {
                            // After retries run out: zero the counter, send state 0, disconnect,
                            // wait one second, close the GATT, then clear connecting so a new
                            // connect is allowed.
                            notifyRetryCount = 0;
                            SnDeviceReceiver.a(contextProvider.getContext(), snDevice, new BoothDeviceConnectState(0));
                            if (bluetoothGatt != null) {
                                if (isAndroid12OrLater()) {
                                    if (ActivityCompat.checkSelfPermission(contextProvider.getContext(), "android.permission.BLUETOOTH_CONNECT") == 0) {
                                        bluetoothGatt.disconnect();
                                    }
                                } else {
                                    bluetoothGatt.disconnect();
                                }
                            }
                            Thread.sleep(1000L);
                            if (bluetoothGatt != null) {
                                if (isAndroid12OrLater()) {
                                    if (ActivityCompat.checkSelfPermission(contextProvider.getContext(), "android.permission.BLUETOOTH_CONNECT") == 0) {
                                        bluetoothGatt.close();
                                    }
                                } else {
                                    bluetoothGatt.close();
                                }
                            }
                            connecting = false;
                        }
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe();
            }

            @Override // com.clj.fastble.a.BleNotifyCallback
            public void onCharacteristicChanged(byte[] bArr) {
                // Handle received data
                if (bleDevice != null && !shouldSkipLog()) {
                    LogUtils.a(tag, "Notify ：收到来自设备（" + snDevice.getName() + "----" + bleDevice.getName() + " ：" + bleDevice.getMac() + "）的消息 ：" + HexUtils.bytesToHex(bArr));
                }
                // The characteristic is passed as null, so parseData cannot tell notify bytes from
                // indicate bytes and must work from the bytes alone.
                handleReceivedData(null, bArr);
            }

            @Override // com.clj.fastble.a.BleNotifyCallback
            public void onNotifySuccess() {
                LogUtils.a(tag, "onNotifySuccess ：通知成功（" + snDevice.getName() + "）");
                // onReady runs one second after each successful subscription, so a subclass with
                // both notify and indicate UUIDs gets it twice.
                io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(io.reactivex.ObservableEmitter<Object> tObservableEmitter) throws InterruptedException {
                        Thread.sleep(1000L);
                        onReady();
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.single()).subscribe();
            }
        });
    }

    /**
     * Hook called one second after each successful notify or indicate subscription; it is empty
     * here.
     */
    public void onReady() {

    }

    /**
     * Notified or indicated bytes go to the subclass's parseData.
     */
    public void handleReceivedData(UUID characteristic, byte[] data) {
        // Goes through parseBytes, which calls parseData and narrows the result.
        parseBytes(characteristic, data);
    }

    /**
     * Returning anything other than a DeviceDetectionData, including null, makes parseBytes return
     * null.
     */
    public abstract Object parseData(UUID characteristic, byte[] data);

    @Override
    public DeviceDetectionData parseBytes(UUID characterUuid, byte[] value) {
        Object data = parseData(characterUuid, value);
        // For example, a subclass returning a String gets null here, while a DeviceDetectionData
        // is passed through unchanged.
        return data instanceof DeviceDetectionData ? (DeviceDetectionData) data : null;
    }

    @Override
    public UUID[] getServiceUuids() {
        return null;
    }

    public UUID[] getNotifyUuids() {
        return null;
    }

    public UUID[] getIndicateUuids() {
        return null;
    }

    public UUID[] getWriteUuids() {
        return null;
    }

    @Override
    public UUID[] getCharacteristicUuids() {
        // The notify UUIDs double as the reported characteristic UUIDs.
        return getNotifyUuids();
    }

    @Override
    public UUID[] getDescriptorUuids() {
        return null;
    }

    @Override
    public void startListening() {
        // Subscribes at once, without the 500 ms wait that onConnectSuccess applies.
        enableNotification();
        enableIndication();
    }

    @Override
    public void stopListening() {
        // Stops listening by dropping the whole connection, not by unsubscribing from the
        // characteristics.
        disconnect();
    }

    @Override
    public void attachDevice(SNDevice device) {
        setSnDevice(device);
    }

    /**
     * Same flow as enableNotification, but for the first indicate UUID and with its own retry
     * counter. It also overwrites characteristicUuid with the same first service UUID.
     */
    public void enableIndication() {
        UUID[] indicateUuids = getIndicateUuids();
        UUID[] serviceUuids = getServiceUuids();
        if (indicateUuids == null || indicateUuids.length == 0 || serviceUuids == null || serviceUuids.length == 0)
            return;
        this.characteristicUuid = serviceUuids[0].toString();
        BleManager.getInstance().indicate(this.bleDevice, this.characteristicUuid, indicateUuids[0].toString(), new com.clj.fastble.a.BleIndicateCallback() {
            @Override // com.clj.fastble.a.BleIndicateCallback
            public void onIndicateFailure(BleException bleException) {
                LogUtils.a(tag, "onIndicateFailure ：（" + snDevice.getName() + "）");
                io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(io.reactivex.ObservableEmitter<Object> tObservableEmitter) throws InterruptedException {
                        // Three retries at counts 0, 1 and 2 with one-second pauses; the fourth
                        // failure sends state 0, disconnects, waits one second and closes.
                        if (BleConnectionHandler.this.indicateRetryCount < 3) {
                            Thread.sleep(1000L);
                            indicateRetryCount += 1;
                            enableIndication();
                        } else {
                            indicateRetryCount = 0;
                            SnDeviceReceiver.a(contextProvider.getContext(), snDevice, new BoothDeviceConnectState(0));
                            if (bluetoothGatt != null) {
                                if (isAndroid12OrLater()) {
                                    if (ActivityCompat.checkSelfPermission(contextProvider.getContext(), "android.permission.BLUETOOTH_CONNECT") == 0) {
                                        bluetoothGatt.disconnect();
                                    }
                                } else {
                                    bluetoothGatt.disconnect();
                                }
                            }
                            Thread.sleep(1000L);
                            if (bluetoothGatt != null) {
                                if (isAndroid12OrLater()) {
                                    if (ActivityCompat.checkSelfPermission(contextProvider.getContext(), "android.permission.BLUETOOTH_CONNECT") == 0) {
                                        bluetoothGatt.close();
                                    }
                                } else {
                                    bluetoothGatt.close();
                                }
                            }
                        }
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe();
            }

            @Override // com.clj.fastble.a.BleIndicateCallback
            public void onCharacteristicChanged(byte[] bArr) {
                // Handle received data
                if (!shouldSkipLog()) {
                    LogUtils.a(tag, "Indicate ：收到来自设备（" + snDevice.getName() + "----" + bleDevice.getName() + " ：" + bleDevice.getMac() + "）的消息 ：" + HexUtils.bytesToHex(bArr));
                }
                // Indicated bytes take the same path as notified ones, with a null characteristic.
                handleReceivedData(null, bArr);
            }

            @Override // com.clj.fastble.a.BleIndicateCallback
            public void onIndicateSuccess() {
                LogUtils.a(tag, "onIndicateSuccess ：（" + snDevice.getName() + "）");
                io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(io.reactivex.ObservableEmitter<Object> tObservableEmitter) throws InterruptedException {
                        Thread.sleep(1000L);
                        onReady();
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.single()).subscribe();
            }
        });
    }

    public void requestMtu() {
        // Requests a 512-byte MTU. Both results are ignored, so callers are not told what size was
        // negotiated.
        BleManager.getInstance().setMtu(this.bleDevice, 512, new com.clj.fastble.a.BleMtuChangedCallback() {
            @Override
            public void onMtuChanged(int i) {
            }

            @Override
            public void onSetMTUFailure(BleException bleException) {
            }
        });
    }

    @Override
    public void disconnect() {
        LogUtils.b(this.tag, "disconnect: ");
        // Any exception from the library is caught and dropped, so this call never throws to its
        // caller.
        try {
            BleManager.getInstance().disconnect(this.bleDevice);
        } catch (Exception unused) {
        }
    }

    public void setSnDevice(SNDevice snDevice) {
        this.snDevice = snDevice;
    }

    @Override
    public void stopConnection() {
        // Clears connecting at once, unlike the failure and disconnect paths, which clear it only
        // after their delay.
        disconnect();
        this.connecting = false;
    }

    @Override
    public void connectThenStart(SNDevice snDevice) {
        LogUtils.a(this.tag, "connectThenStart: ");
        // A call made while a connection is in progress is ignored entirely; the new device is not
        // even stored.
        if (this.connecting) {
            LogUtils.a(this.tag, "connectThenStart: 连接未断开");
            return;
        }
        setSnDevice(snDevice);
        resetConnection();
    }

    public void onTimeout(long timeout) {
    }

    public void writeCharacteristic(UUID uuid, byte[] data) {
        try {
            // Writes to the given characteristic under the stored service UUID. Failures reported
            // by the callback and exceptions thrown here are both only logged.
            BleManager.getInstance().write(this.bleDevice, this.characteristicUuid, uuid.toString(), data, new com.clj.fastble.a.BleWriteCallback() {
                @Override // com.clj.fastble.a.BleWriteCallback
                public void onWriteSuccess(int i, int i2, byte[] bArr) {
                }

                @Override // com.clj.fastble.a.BleWriteCallback
                public void onWriteFailure(BleException bleException) {
                    LogUtils.b(tag, "onWriteFailure: " + bleException.toString());
                }
            });
        } catch (Exception e) {
            LogUtils.b(this.tag, "writeCharacteristic: " + e.getMessage());
        }
    }

    public void writeResponseWithCallback(UUID uuid, byte[] data, int timeout, BleStep callback) {
        // Logs the payload as lower-case hex, then writes exactly as writeCharacteristic does. The
        // write result is not passed back through callback.
        LogUtils.a(this.tag, "writeCharacteristic: (" + snDevice.getName() + "----" + snDevice.getMac() + "----" + uuid + "：" + HexUtils.bytesToLowerHex(data));
        try {
            BleManager.getInstance().write(this.bleDevice, this.characteristicUuid, uuid.toString(), data, new com.clj.fastble.a.BleWriteCallback() {
                @Override
                public void onWriteFailure(BleException bleException) {

                }

                @Override // com.clj.fastble.a.BleWriteCallback
                public void onWriteSuccess(int i, int i2, byte[] bArr) {
                }
            });
        } catch (Exception e) {
            LogUtils.b(this.tag, "writeCharacteristic: " + e.getMessage());
        }
    }

    public ResutInfo buildResultInfo(String value, String unit, String hexValue) {
        // Returns null only when value is null or empty and unit is null; for example, an empty
        // value with a non-null unit still builds an object with an empty value.
        if (TextUtils.isEmpty(value) && unit == null) {
            return null;
        }
        ResutInfo resutInfo = new ResutInfo();
        resutInfo.setValue(value);
        // The hex string is stored as the indicator's original result next to the parsed value.
        resutInfo.setIndicatorOriginalResult(hexValue);
        if (unit != null) {
            resutInfo.setUnit(unit);
        }
        return resutInfo;
    }

    public void writeCharacteristicWithSplit(UUID uuid, byte[] value, boolean infiniteSend) {
        try {
            // Same as writeCharacteristic but uses the library's longer write overload, passing
            // infiniteSend, true and 1L as its extra arguments.
            BleManager.getInstance().write(this.bleDevice, this.characteristicUuid, uuid.toString(), value, infiniteSend,
                    true, 1L, new com.clj.fastble.a.BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int i, int i2, byte[] bArr) {
                        }

                        @Override
                        public void onWriteFailure(BleException bleException) {
                            LogUtils.b(tag, "onWriteFailure: " + bleException.toString());
                        }
                    });
        } catch (Exception e) {
            LogUtils.b(this.tag, "writeCharacteristic: " + e.getMessage());
        }
    }

    public void setErrorFromCode(DeviceDetectionData result, byte errorCode) {
        // Codes 0 to 9 set both a message and the code "E-n". Any other value, including negative
        // bytes from 0x80 to 0xFF, leaves result unchanged.
        switch (errorCode) {
            case 0:
                result.setErrorMsg("仪器异常");
                result.setErrorCode("E-0");
                break;
            case 1:
                result.setErrorMsg("电力不足");
                result.setErrorCode("E-1");
                break;
            case 2:
                result.setErrorMsg("超过仪器测试温度范围");
                result.setErrorCode("E-2");
                break;
            case 3:
                result.setErrorMsg("错误操作，比如使用用过的试条");
                result.setErrorCode("E-3");
                break;
            case 4:
                result.setErrorMsg("校正码检测失败");
                result.setErrorCode("E-4");
                break;
            case 5:
                result.setErrorMsg("仪器吸入样本到测试完成之间，拔条");
                result.setErrorCode("E-5");
                break;
            case 6:
                result.setErrorMsg("仪器参数错误");
                result.setErrorCode("E-6");
                break;
            case 7:
                result.setErrorMsg("吸样不足");
                result.setErrorCode("E-7");
                break;
            case 8:
                result.setErrorMsg("吸样不畅");
                result.setErrorCode("E-8");
                break;
            case 9:
                result.setErrorMsg("红细胞压积异常");
                result.setErrorCode("E-9");
                break;
            default:
                break;
        }
    }

    /**
     * Builds an upper-case hex frame: the fixed prefix "534E", then the byte count, then length,
     * identifier and value as given, then a one-byte checksum. All three inputs must already be
     * hex strings.
     */
    public String buildFrame(String length, String identifier, String value) {
        StringBuffer frame = new StringBuffer("534E");
        // Counts the bytes of length, identifier and value plus one more for the appended "00";
        // for example "01", "02" and "0A0B" give "01020A0B00", which is five bytes, so intToHex(5)
        // follows the prefix.
        String hexLength = HexUtils.intToHex(HexUtils.hexToBytes(length+identifier + value + "00").length);
        frame.append(hexLength);
        frame.append(length);
        frame.append(identifier);
        frame.append(value);
        int sum = 0;
        // The checksum covers the count field and the payload but not the "534E" prefix. Java
        // bytes are signed, so bytes from 0x80 up add negative amounts; for example 05, 01, 02, 0A
        // and 0B sum to 23.
        for (byte b : HexUtils.hexToBytes(hexLength+length+ identifier + value)) {
            sum += b;
        }
        // checksum is the last byte of the hex sum
        String checksumStr = HexUtils.intToHex(sum);
        // Keeps only the last two hex digits, so a sum written as "1A7" becomes "A7".
        if (checksumStr.length() > 2) {
            checksumStr = checksumStr.substring(checksumStr.length() - 2);
        }
        frame.append(checksumStr);
        // Upper-casing also normalises any lower-case hex digits passed in the arguments.
        return frame.toString().toUpperCase();
    }

    /**
     * Same rules as buildResultInfo, without storing an original hex result.
     */
    public ResutInfo buildSimpleResultInfo(String value, String unit) {
        if (TextUtils.isEmpty(value) && unit == null) {
            return null;
        }
        ResutInfo resutInfo = new ResutInfo();
        resutInfo.setValue(value);
        if (unit != null) {
            resutInfo.setUnit(unit);
        }
        return resutInfo;
    }
}
