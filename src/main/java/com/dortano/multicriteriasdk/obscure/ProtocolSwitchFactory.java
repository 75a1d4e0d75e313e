/*
 * Chooses the HbA1c handler from the device's data protocol code: exactly "pch_50_ble" gives
 * Hba1cDeviceHandler, and any other code gives Hba1cRealtimeDevice.
 */
package com.dortano.multicriteriasdk.obscure;

import androidx.annotation.NonNull;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class ProtocolSwitchFactory extends DetectionTask.DetectionTaskBuilder {
    public ProtocolSwitchFactory(@NonNull BleConnectManager manager, @NonNull SNDevice device) {
        super(manager, device);
    }

    public static ProtocolSwitchFactory create(@NonNull BleConnectManager manager, @NonNull SNDevice device) {
        return new ProtocolSwitchFactory(manager, device);
    }

    @Override
    public DetectionTask<DeviceDetectionData> createTask() {
        // The match is case-sensitive, and a null protocol code throws here.
        if (device.getDataProtocolCode().equals("pch_50_ble")) {
            return new Hba1cDeviceHandler(connectManager, device);
        } else {
            return new Hba1cRealtimeDevice(connectManager, device);
        }
    }
}
