/*
 * Factory subclass that captures a connection manager and a device and produces a
 * BloodPressureDeviceHandler task from them.
 */
package com.dortano.multicriteriasdk.obscure;

import androidx.annotation.NonNull;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.SNDevice;

/**
 * 一针血压计工厂
 */
public class OneTestBpgProtocol extends DetectionTask.DetectionTaskBuilder{
    public OneTestBpgProtocol(@NonNull BleConnectManager connectManager, @NonNull SNDevice device) {
        super(connectManager, device);
    }

    public static OneTestBpgProtocol create(@NonNull BleConnectManager connectManager, @NonNull SNDevice device){
        return new OneTestBpgProtocol(connectManager,device);
    }

    @Override
    public DetectionTask<DeviceDetectionData> createTask() {
        // Builds a new handler on every call, using the manager and device captured at
        // construction.
        return new BloodPressureDeviceHandler(connectManager, device);
    }



}
