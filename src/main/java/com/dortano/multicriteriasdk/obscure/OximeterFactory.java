/*
 * Builder for PulseOximeterParser tasks. create() is a static shortcut for the constructor, and
 * each createTask() call makes a new parser from the inherited manager and device.
 */
package com.dortano.multicriteriasdk.obscure;

import androidx.annotation.NonNull;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class OximeterFactory extends DetectionTask.DetectionTaskBuilder {

    public OximeterFactory(@NonNull BleConnectManager manager, @NonNull SNDevice device) {
        super(manager, device);
    }

    public static OximeterFactory create(@NonNull BleConnectManager manager, @NonNull SNDevice device) {
        return new OximeterFactory(manager, device);
    }
    @Override
    public DetectionTask<DeviceDetectionData> createTask() {
        return new PulseOximeterParser(connectManager, device);
    }
}
