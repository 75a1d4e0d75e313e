package com.dortano.multicriteriasdk.obscure;

import androidx.annotation.NonNull;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.SNDevice;

/**
 * Builder for meters of the standard protocol ("534E" frames on ffb0/ffb2); each task it creates
 * is a DeviceDataParser.
 */
public class BleTaskFactory extends DetectionTask.DetectionTaskBuilder {
    public BleTaskFactory(@NonNull BleConnectManager manager, @NonNull SNDevice device) {
        super(manager, device);
    }

    public static BleTaskFactory create(@NonNull BleConnectManager manager, @NonNull SNDevice device) {
        return new BleTaskFactory(manager, device);
    }

    @Override
    public DetectionTask<DeviceDetectionData> createTask() {
        return new DeviceDataParser(connectManager, device);
    }
}
