/*
 * Supplies detection tasks of the GluProtocolHandler kind: createTask builds a new one from the
 * manager and device given to the constructor on each call, and the static create wraps that
 * constructor.
 */
package com.dortano.multicriteriasdk.obscure;

import androidx.annotation.NonNull;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class DetectionTaskFactory extends DetectionTask.DetectionTaskBuilder {

    public DetectionTaskFactory(@NonNull BleConnectManager manager, @NonNull SNDevice device) {
        super(manager, device);
    }

    public static DetectionTaskFactory create(@NonNull BleConnectManager manager, @NonNull SNDevice device) {
        return new DetectionTaskFactory(manager, device);
    }

    @Override
    public DetectionTask<DeviceDetectionData> createTask() {
        return new GluProtocolHandler(connectManager, device);
    }
}
