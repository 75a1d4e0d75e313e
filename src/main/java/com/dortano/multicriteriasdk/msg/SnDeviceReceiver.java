/*
 * Every sender builds an Intent with one action, puts the SNDevice and the value under fixed extra
 * keys, and sends it through LocalBroadcastManager. onReceive reads the action back and casts the
 * value to the type that action carries. The other one-line methods all forward to three senders:
 * sendConnectState, sendDetectionState and sendDetectionData. A callback must be set before
 * reports arrive, or they are dropped.
 */
package com.dortano.multicriteriasdk.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dortano.multicriteriasdk.DeviceCallback;
import com.dortano.multicriteriasdk.DeviceStateStore;
import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.entity.BoothDeviceConnectState;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState;
import com.dortano.multicriteriasdk.entity.SNDevice;

/**
 * Carries what the device handlers report to the app: each report is a local broadcast (actions of
 * DeviceBroadcastFilter) that this receiver, registered by ConnectionManager, hands to the app's
 * DeviceCallback on the main thread. Connection states are also kept in DeviceStateStore.
 */
public class SnDeviceReceiver extends BroadcastReceiver {
    public static final String ACTION_DATA = "sn_action_device_data";
    public static final String ACTION_CONNECT_STATUS = "sn_action_device_connect_status";
    public static final String ACTION_DETECTION_STATUS = "sn_action_device_detection_status";
    public static final String EXTRA_DEVICE = "sn_device";
    /**
     * EXTRA_VALUE holds a different type per action: BaseDetectionData for data,
     * BoothDeviceConnectState for connect status and DeviceDetectionState for detection status.
     * Sender and receiver must agree on the type, or the cast in onReceive throws a
     * ClassCastException.
     */
    public static final String EXTRA_VALUE = "sn_value";
    /**
     * Only sendDetectionData sets EXTRA_RAW, and onReceive never reads it, so the raw text does
     * not reach the callback.
     */
    public static final String EXTRA_RAW = "sn_raw";

    private DeviceCallback callback;

    public void setCallback(DeviceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A report that arrives with no callback set, or with no action, is dropped rather than
        // queued.
        if (callback == null || intent.getAction() == null) {
            return;
        }
        // The device is read for every action, and it is null when the sender passed null.
        SNDevice device = (SNDevice) intent.getSerializableExtra(EXTRA_DEVICE);
        switch (intent.getAction()) {
            case ACTION_DATA:
                callback.onDataComing(device, (BaseDetectionData) intent.getSerializableExtra(EXTRA_VALUE));
                break;
            case ACTION_CONNECT_STATUS:
                callback.onDeviceStateChange(device, (BoothDeviceConnectState) intent.getSerializableExtra(EXTRA_VALUE));
                break;
            case ACTION_DETECTION_STATUS:
                callback.onDetectionStateChange(device, (DeviceDetectionState) intent.getSerializableExtra(EXTRA_VALUE));
                break;
            default:
                break;
        }
    }

    public static void sendConnectState(Context context, SNDevice device, BoothDeviceConnectState state) {
        // The state is stored only when a MAC is known, but the broadcast goes out either way, and
        // a later state for the same MAC replaces the earlier one.
        if (device != null && device.getMac() != null) {
            DeviceStateStore.connectStates.put(device.getMac(), state);
        }
        Intent intent = new Intent(ACTION_CONNECT_STATUS);
        intent.putExtra(EXTRA_DEVICE, device);
        intent.putExtra(EXTRA_VALUE, state);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Forwards unchanged to sendConnectState, so it also stores the state.
     */
    public static void a(Context context, SNDevice device, BoothDeviceConnectState state) {
        sendConnectState(context, device, state);
    }

    public static void sendDetectionState(Context context, SNDevice device, DeviceDetectionState state) {
        Intent intent = new Intent(ACTION_DETECTION_STATUS);
        intent.putExtra(EXTRA_DEVICE, device);
        intent.putExtra(EXTRA_VALUE, state);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendDeviceState(Context context, SNDevice device, DeviceDetectionState state) {
        sendDetectionState(context, device, state);
    }

    public static void sendState(Context context, SNDevice device, DeviceDetectionState state) {
        sendDetectionState(context, device, state);
    }

    public static void notifyState(Context context, SNDevice device, DeviceDetectionState state) {
        sendDetectionState(context, device, state);
    }

    /**
     * dispatch is overloaded: a DeviceDetectionState as the last argument picks the
     * detection-state broadcast, while a String and a BaseDetectionData pick the data broadcast.
     */
    public static void dispatch(Context context, SNDevice device, DeviceDetectionState state) {
        sendDetectionState(context, device, state);
    }

    /** A reading or message; raw is the frame's hex text, or null. */
    public static void sendDetectionData(Context context, SNDevice device, String raw, BaseDetectionData data) {
        Intent intent = new Intent(ACTION_DATA);
        intent.putExtra(EXTRA_DEVICE, device);
        intent.putExtra(EXTRA_RAW, raw);
        intent.putExtra(EXTRA_VALUE, data);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendData(Context context, SNDevice device, String raw, BaseDetectionData data) {
        sendDetectionData(context, device, raw, data);
    }

    public static void notifyData(Context context, SNDevice device, String raw, BaseDetectionData data) {
        sendDetectionData(context, device, raw, data);
    }

    public static void dispatch(Context context, SNDevice device, String raw, BaseDetectionData data) {
        sendDetectionData(context, device, raw, data);
    }
}
