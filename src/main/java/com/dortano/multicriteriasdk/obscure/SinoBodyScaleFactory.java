/*
 * The protocol router returns this builder for the sino_body_scale_ble code. Each createTask call
 * makes a new HeightWeightProtocol bound to the builder's connection manager and device.
 */
package com.dortano.multicriteriasdk.obscure;

import androidx.annotation.NonNull;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class SinoBodyScaleFactory extends DetectionTask.DetectionTaskBuilder {
    public SinoBodyScaleFactory(BleConnectManager connectManager,@NonNull SNDevice snDevice) {
        super(connectManager,snDevice);
    }
    /**
     * Static factory matching the create signature that the router calls.
     */
    public static SinoBodyScaleFactory create(@NonNull BleConnectManager connectManager,@NonNull SNDevice snDevice) {
        return new SinoBodyScaleFactory(connectManager,snDevice);
    }
    @Override
    public DetectionTask<DeviceDetectionData> createTask() {
        return new HeightWeightProtocol(connectManager,device);
    }
}
