/*
 * Keeps one classic Bluetooth device connected from a polling loop that runs on its own thread.
 * Every two seconds the loop opens a socket when the device is listed by ScanManager and no
 * connected session exists. It hands a new connection to the handler and, unless the handler
 * reports notify enabled, broadcasts the connected state and forwards each received byte chunk to
 * it. A stream error or stream end closes the connection and clears connecting, so a later pass
 * tries again. stop ends the loop after its current sleep.
 */
package com.dortano.multicriteriasdk.obscure;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.dortano.multicriteriasdk.entity.BoothDeviceConnectState;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.LogUtils;

import java.util.UUID;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ClassicConnectTask implements Runnable {

    public static final String TAG = "ab";

    /**
     * Standard serial port profile UUID, used only when no handler is given; otherwise the
     * constructor replaces it with the handler's service UUID.
     */
    public UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    public final BluetoothHelper bluetoothClient;
    public final Context context;
    public final SNDevice device;
    public DeviceMessage connection;
    public final BaseDeviceHandler callback;
    /**
     * Set true when an attempt starts and false on failure or disconnect; it blocks new attempts
     * only together with a non-null, connected session.
     */
    public volatile Boolean connecting = false;
    public volatile Boolean running = true;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * While true, every pass closes the current connection and skips connecting; stop sets it back
     * to false.
     */
    public boolean closeRequested = false;
    /**
     * Raised once per pass, so it reads 2 after the first sleep.
     */
    public int loopCount = 1;

    public ClassicConnectTask(SNDevice device, BaseDeviceHandler callback, Context context) {
        this.device = device;
        this.context = context;
        this.callback = callback;
        if (callback != null) {
            this.sppUuid = callback.getServiceUuid();
        }
        this.bluetoothClient = new BluetoothHelper(context);
    }


    /**
     * 经典蓝牙连接是否完成
     */
    public boolean isConnected(){
        // All three conditions must hold: an attempt was started, a session object exists, and
        // that session reports itself connected.
        return connecting && connection != null && connection.connected ;
    }

    /**
     * 经典蓝牙连接是否正常运行
     */
    public boolean isActive() {
        //未结束 未停止 未连接
        return running && !closeRequested && !isConnected();
    }

    @Override
    public void run() {
        try {
            while (running) {
                loopCount++;
                // The sleep comes before every check, so the first attempt is at least two seconds
                // after run starts; an interrupt here ends the task through the catch below.
                Thread.sleep(2000);

                if (closeRequested) {
                    this.closeConnection();
                    continue;
                }

                // 如果已经连上 等结束后再开启
                if (connecting && connection != null && connection.connected) {
                    continue;
                }

                //检测指定设备是否在当前设备列表及设备连接模式是否正确
                if (!ScanManager.getInstance().containsDevice(device.getMac())) {
                    continue;
                }

                if (BleScanManager.getInstance().isScanning()) BleScanManager.getInstance().stopScan();

                BluetoothDevice bluetoothDevice = bluetoothClient.adapter.getRemoteDevice(device.getMac());

                // Clearing the disposables disposes the socket subscription from an earlier pass,
                // so an attempt that has not produced a connected session by the next pass is
                // replaced by a new one.
                connecting = true;

                // 先取消之前的连接任务
                disposables.clear();
                // stop may have run during the sleep or the clear; breaking here keeps a socket
                // from being opened after the task was stopped.
                if (!running) break;

                if (bluetoothClient.isEnabled()) {
                    LogUtils.info(TAG, "执行经典蓝牙设备连接（" + device.getName() + " ：" + device.getMac() +"）");

                    disposables.add(bluetoothClient.connectSocket(bluetoothDevice, sppUuid)
                            .subscribe(new Consumer<BluetoothSocket>() {
                                @Override
                                public void accept(BluetoothSocket bluetoothSocket) throws Exception {
                                    //经典蓝牙连接成功
                                    connection = new DeviceMessage(bluetoothSocket);
                                    //经典蓝牙连接建立后，立即进行协议连接和读取数据操作
                                    if (!running) {
                                        // The new session is already stored in connection, so
                                        // stop's closeConnection closes it instead of leaving it
                                        // open.
                                        stop();
                                        return;
                                    }
                                    LogUtils.debug(TAG, "经典蓝牙设备连接成功（" + device.getName() + " ：" + device.getMac() + "）");
                                    if (callback != null) {
                                        if (connection != null) {
                                            callback.handleMessage(connection);
                                        }

                                        // With notify enabled this returns early: there is no
                                        // retry reset, no connected broadcast and no stream
                                        // subscription from this task, and connecting stays true.
                                        if (callback.isNotifyEnabled()) {
                                            return;
                                        }

                                        // A usable connection resets the handler's retry count, so
                                        // later failures count from zero again.
                                        callback.resetRetryCount();
                                    }

                                    // 发送连接广播
                                    SnDeviceReceiver.sendConnectState(context, device, new BoothDeviceConnectState(2));

                                    // 启用监听指定数据流
                                    connection.readStream()
                                            .observeOn(Schedulers.computation())
                                            .subscribeOn(Schedulers.computation())
                                            .subscribe(new Consumer<byte[]>() {
                                                @Override
                                                public void accept(byte[] bytes) {
                                                    LogUtils.debug(TAG, "经典蓝牙设备接收到数据（" + device.getName() + " ：" + device.getMac() + "）----" +
                                                            HexUtils.bytesToHex(bytes));
                                                    if (callback != null) {
                                                        callback.handleBytes(bytes);
                                                    }
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) {
                                                    LogUtils.debug(TAG, "经典蓝牙设备数据流读取失败（" + device.getName() + " ：" + device.getMac() + "）----" + throwable.toString());
                                                    notifyDisconnected();
                                                }
                                            }, new Action() {
                                                @Override
                                                public void run() {
                                                    // Normal stream completion is handled exactly like a
                                                    // read error: close, clear connecting, broadcast
                                                    // state 0.
                                                    notifyDisconnected();
                                                }
                                            });
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    throwable.printStackTrace();
                                    LogUtils.debug(TAG, "经典蓝牙设备连接失败（" + device.getName() + " ：" + device.getMac() + "）----" + throwable.toString());
                                    // notifyFailed clears connecting, so the next pass retries.
                                    notifyFailed();
                                }
                            }));

                } else {
                    // With the adapter off, every pass counts as a failure, so the handler's retry
                    // count rises about every two seconds until Bluetooth is enabled.
                    notifyFailed();
                }
            }
        } catch (InterruptedException ex) {
            ex.printStackTrace();
            // Only the loop stops here; the connection and disposables are left as they are.
            running = false;
        }
    }

    /**
     * Closes the session, clears connecting and broadcasts state 0. The next pass can then
     * reconnect if the device is still listed.
     */
    public void notifyDisconnected() {
        if (connection != null) {
            connection.close();
        }
        connecting = false;
        SnDeviceReceiver.sendConnectState(context, device, new BoothDeviceConnectState(0));
    }

    /**
     * Counts a retry on the handler and clears connecting; unlike a disconnect, no state broadcast
     * is sent.
     */
    public void notifyFailed() {
        if (callback != null) {
            callback.countRetry();
        }
        connecting = false;
    }

    /**
     * The connection is closed first, then running is cleared so the loop exits after its current
     * sleep. Resetting closeRequested keeps isActive from depending on an earlier close request.
     */
    public void stop() {
        closeConnection();
        running = false;
        closeRequested = false;
    }

    /**
     * Leaves running and connecting untouched, so the loop keeps running and may reconnect on a
     * later pass.
     */
    public void closeConnection() {
        if (connection != null) {
            connection.close();
        }
        disposables.clear();
    }
}
