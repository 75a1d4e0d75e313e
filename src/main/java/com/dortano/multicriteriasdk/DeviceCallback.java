package com.dortano.multicriteriasdk;

import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.entity.BoothDeviceConnectState;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState;
import com.dortano.multicriteriasdk.entity.SNDevice;

/**
 * What the SDK's receiver hands on: readings, connection states and detection states of a device.
 */
public interface DeviceCallback {
    void onDataComing(SNDevice device, BaseDetectionData data);

    void onDeviceStateChange(SNDevice device, BoothDeviceConnectState connectState);

    void onDetectionStateChange(SNDevice device, DeviceDetectionState detectionState);
}
