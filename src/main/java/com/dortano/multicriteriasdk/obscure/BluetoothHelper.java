/*
 * Wraps the default Bluetooth adapter for device discovery and RFCOMM connections, and exposes
 * found devices and connections as RxJava streams. The constructor captures the adapter and a
 * Context. observeFoundDevices registers a broadcast receiver on that Context for each
 * subscription and unregisters it on dispose. connectSocket opens an insecure RFCOMM socket only
 * when subscribed. isEnabled checks for a null adapter. The discovery methods call the adapter
 * directly, so callers check isEnabled first.
 */
package com.dortano.multicriteriasdk.obscure;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.dortano.multicriteriasdk.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.MainThreadDisposable;

import java.io.IOException;
import java.util.UUID;

public final class BluetoothHelper {

    public static final String TAG = "n";

    public Context context;
    public BluetoothAdapter adapter;

    public BluetoothHelper(Context context) {
        // getDefaultAdapter returns null on hardware without Bluetooth; that null is kept in the
        // field rather than failing here.
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        this.context = context;
    }

    /**
     * 判断蓝牙是否打开
     */
    public boolean isEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Starts an asynchronous scan and returns false if it could not start; each found device
     * arrives later as an ACTION_FOUND broadcast.
     */
    public boolean startDiscovery() {
        return adapter.startDiscovery();
    }

    /**
     * 判断蓝牙是否正在搜索
     */
    public boolean isDiscovering() {
        return adapter.isDiscovering();
    }

    public boolean cancelDiscovery() {
        return adapter.cancelDiscovery();
    }





    /**
     * 添加发现设备监听
     *
     */
    public Observable<BluetoothDevice> observeFoundDevices() {
        // Built once per call and shared by every subscription to the returned Observable.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);

        return Observable.create(new ObservableOnSubscribe<BluetoothDevice>() {
            @Override
            public void subscribe(final ObservableEmitter<BluetoothDevice> emitter) {

                // Each subscription creates its own receiver, so several subscribers register and
                // unregister independently.
                BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (intent.getAction().equals(BluetoothDevice.ACTION_FOUND)) {
                            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            // registerReceiver is called without a Handler, so devices are emitted
                            // on the thread that delivers broadcasts, normally the main thread.
                            emitter.onNext(device);
                        }
                    }
                };

                context.registerReceiver(receiver, filter);
                LogUtils.log("registerReceiver reg");
                // RxAndroid runs onDispose on the main thread, posting it there if disposal
                // happens elsewhere; it removes only this subscription's receiver.
                emitter.setDisposable(new MainThreadDisposable() {
                    @Override
                    public void onDispose() {
                        // unregisterReceiver throws IllegalArgumentException for a receiver that
                        // is not registered; catching it keeps a repeated dispose from crashing.
                        try {
                            context.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            LogUtils.log(TAG,
                                    "广播解除注册不合法，广播未注册或已经被解除过注册");
                        }
                        LogUtils.log("registerReceiver unreg");
                    }
                });

            }
        });
    }



    /**
     * Nothing runs until subscription, and connect() blocks, so the subscriber picks the thread
     * with subscribeOn. On success the subscriber owns the socket and must close it; on
     * IOException the half-open socket is closed before the error is signalled.
     */
    public io.reactivex.Single<BluetoothSocket> connectSocket(final BluetoothDevice device, final UUID uuid) {
        return io.reactivex.Single.create(new io.reactivex.SingleOnSubscribe<BluetoothSocket>() {
            @Override
            public void subscribe(io.reactivex.SingleEmitter<BluetoothSocket> emitter) {
                BluetoothSocket socket = null;
                try {
                    socket = device.createInsecureRfcommSocketToServiceRecord(uuid);
                    socket.connect();
                    emitter.onSuccess(socket);
                } catch (IOException e) {
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException e2) {
                            // A failure while closing is attached to the connect error as
                            // suppressed; addSuppressed exists only from API 19, hence the version
                            // check.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) e.addSuppressed(e2);
                        }
                    }
                    emitter.onError(e);
                }

            }
        });
    }





}
