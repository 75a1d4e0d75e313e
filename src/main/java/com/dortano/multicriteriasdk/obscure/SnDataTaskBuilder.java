/*
 * Supplies detection tasks for a device through the shared DetectionTaskBuilder base, which keeps
 * the connection manager and device. The static create call is a shorthand for the constructor,
 * and createTask returns a GlucoseDeviceHandler bound to both.
 */
package com.dortano.multicriteriasdk.obscure;

import androidx.annotation.NonNull;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class SnDataTaskBuilder extends DetectionTask.DetectionTaskBuilder {
    public SnDataTaskBuilder(@NonNull BleConnectManager connManager, @NonNull SNDevice device) {
        super(connManager, device);
    }

    public static SnDataTaskBuilder create(@NonNull BleConnectManager connManager, @NonNull SNDevice device) {
        return new SnDataTaskBuilder(connManager, device);
    }


    @Override
    public DetectionTask<DeviceDetectionData> createTask() {
        return new GlucoseDeviceHandler(connectManager, device);
    }

}
