/*
 * Builder for LipidGlucoseParser tasks. create() is a static shortcut for the constructor, and
 * each createTask() call makes a new parser from the inherited connectManager and device.
 */
package com.dortano.multicriteriasdk.obscure;

import androidx.annotation.NonNull;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class LipidGlucoseFactory extends DetectionTask.DetectionTaskBuilder {

    public LipidGlucoseFactory(@NonNull BleConnectManager manager, @NonNull SNDevice device) {
        super(manager, device);
    }

    public static LipidGlucoseFactory create(@NonNull BleConnectManager manager, @NonNull SNDevice device) {
        return new LipidGlucoseFactory(manager, device);
    }
    @Override
    public DetectionTask<DeviceDetectionData> createTask() {
        return new LipidGlucoseParser(connectManager, device);
    }
}
