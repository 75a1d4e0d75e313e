/*
 * Supplies detection tasks of the MultiCriteriaDevice kind: createTask builds one from the manager
 * and device given to the constructor, and the static create is a shorthand for that constructor.
 */
package com.dortano.multicriteriasdk.obscure;

import androidx.annotation.NonNull;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class AltDetectionTaskFactory extends DetectionTask.DetectionTaskBuilder {

    public AltDetectionTaskFactory(@NonNull BleConnectManager manager, @NonNull SNDevice device) {
        super(manager, device);
    }

    public static AltDetectionTaskFactory create(@NonNull BleConnectManager manager, @NonNull SNDevice device) {
        return new AltDetectionTaskFactory(manager, device);
    }

    @Override
    public DetectionTask<DeviceDetectionData> createTask() {
        // Each call builds a new task; nothing is cached or reused.
        return new MultiCriteriaDevice(connectManager, device);
    }
}
