/*
 * Supplies detection tasks for a device through the shared DetectionTaskBuilder base, which keeps
 * the connection manager and device. The static create call is a shorthand for the constructor,
 * and createTask returns an SnDeviceProtocol bound to both, so frames are handled by that
 * protocol.
 */
package com.dortano.multicriteriasdk.obscure;

import androidx.annotation.NonNull;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class SnProtocolTaskBuilder extends DetectionTask.DetectionTaskBuilder {
    public SnProtocolTaskBuilder(@NonNull BleConnectManager connManager, @NonNull SNDevice device) {
        super(connManager, device);
    }

    public static SnProtocolTaskBuilder create(@NonNull BleConnectManager connManager, @NonNull SNDevice device) {
        return new SnProtocolTaskBuilder(connManager, device);
    }


    @Override
    public DetectionTask<DeviceDetectionData> createTask() {
        return new SnDeviceProtocol(connectManager, device);
    }

}
