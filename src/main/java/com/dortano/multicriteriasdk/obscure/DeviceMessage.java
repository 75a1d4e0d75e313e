package com.dortano.multicriteriasdk.obscure;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import io.reactivex.Observable;

/**
 * An open classic Bluetooth link: the bytes read from its socket, as they come, until it closes.
 */
public class DeviceMessage {
    public final BluetoothSocket socket;
    public boolean connected;

    public DeviceMessage(BluetoothSocket socket) {
        this.socket = socket;
        this.connected = socket.isConnected();
    }

    public Observable<byte[]> readStream() {
        return Observable.create(emitter -> {
            byte[] buffer = new byte[1024];
            try {
                InputStream in = socket.getInputStream();
                int n;
                while (!emitter.isDisposed() && (n = in.read(buffer)) != -1) {
                    emitter.onNext(Arrays.copyOf(buffer, n));
                }
                emitter.onComplete();
            } catch (IOException e) {
                connected = false;
                emitter.tryOnError(e);
            }
        });
    }

    public void close() {
        connected = false;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
