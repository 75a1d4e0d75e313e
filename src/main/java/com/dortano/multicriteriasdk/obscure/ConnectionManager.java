/*
 * Lazily created single instance that stores a Context and registers one SnDeviceReceiver with
 * LocalBroadcastManager, using the filter from DeviceBroadcastFilter. setContext must come before
 * registerReceiver, because registration reads the stored context. After the first registration,
 * later calls only replace the receiver's callback.
 */
package com.dortano.multicriteriasdk.obscure;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dortano.multicriteriasdk.DeviceCallback;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;
import com.dortano.multicriteriasdk.utils.LogUtils;

public class ConnectionManager {

    public LocalBroadcastManager localBroadcastManager;
    public SnDeviceReceiver receiver;

    public Context context;

    public static ConnectionManager getInstance() {
        if (InstanceHolder.getInstance() == null) {
            InstanceHolder.setInstance(new ConnectionManager());
        }

        return InstanceHolder.getInstance();
    }

    public void setContext(Context context) {
        this.context = context;
        this.initConfig();
    }

    public final void initConfig() {
        // The shift by 2 runs only when the stored value starts with "K", and the shifted result
        // is written back to the same static field.
        if(PharmacyHolder.encodedData.startsWith("K")) {
            PharmacyHolder.encodedData = CaesarCipher.caesarShift(PharmacyHolder.encodedData, 2);
        }
    }

    public void registerReceiver(DeviceCallback callback) {
        // Registration happens once per instance; a second call does not register a second
        // receiver.
        if (this.receiver == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(this.context);

            this.receiver = new SnDeviceReceiver();
            LogUtils.info("registerReceiver 注册reg ");
            localBroadcastManager.registerReceiver(this.receiver, DeviceBroadcastFilter.buildActionFilter());
        }

        // Each call replaces the previous callback, so only the most recent one receives events.
        this.receiver.setCallback(callback);
    }

    public static class InstanceHolder {

        public static ConnectionManager instance;

        public static ConnectionManager getInstance() {
            return instance;
        }

        public static ConnectionManager setInstance(ConnectionManager instance) {
            InstanceHolder.instance = instance;
            return instance;
        }
    }

}
