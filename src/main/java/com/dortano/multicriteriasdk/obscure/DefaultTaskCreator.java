/*
 * Supplies a fallback task builder: createTask returns a DortanoBleDevice for the manager and
 * device given to the constructor, and create is a static shortcut for that constructor.
 */
package com.dortano.multicriteriasdk.obscure;

import androidx.annotation.NonNull;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class DefaultTaskCreator extends DetectionTask.DetectionTaskBuilder {

    public DefaultTaskCreator(@NonNull BleConnectManager bleConnectManager, @NonNull SNDevice snDevice) {
        super(bleConnectManager, snDevice);
    }

    public static DefaultTaskCreator create(@NonNull BleConnectManager bleConnectManager, @NonNull SNDevice snDevice) {
        return new DefaultTaskCreator(bleConnectManager, snDevice);
    }

    @Override
    public DetectionTask<DeviceDetectionData> createTask() {
        // Ignores the protocol name and always builds a DortanoBleDevice task for the device.
        return new DortanoBleDevice(connectManager, device);
    }
}
