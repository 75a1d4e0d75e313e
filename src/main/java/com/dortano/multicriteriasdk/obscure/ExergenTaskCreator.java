/*
 * Chooses the Exergen task for a device by its dataProtocolCode. The older code gets a
 * TemperatureParser and the newer one an ExergenBleTask, both bound to the same manager and
 * device; create is a static shortcut for the constructor.
 */
package com.dortano.multicriteriasdk.obscure;

import androidx.annotation.NonNull;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class ExergenTaskCreator extends DetectionTask.DetectionTaskBuilder {

    public ExergenTaskCreator(@NonNull BleConnectManager connectManager, @NonNull SNDevice snDevice) {
        super(connectManager, snDevice);
    }

    public static ExergenTaskCreator create(@NonNull BleConnectManager connectManager, @NonNull SNDevice snDevice) {
        return new ExergenTaskCreator(connectManager, snDevice);
    }

    @Override
    public DetectionTask<DeviceDetectionData> createTask() {
        // dataProtocolCode must be non-null. Any other name returns null, and connectDevice then
        // registers no task for the device.
        if (dataProtocolCode.equals("AET_exergen_ble")) {
            // String equality is exact and case-sensitive, so any variation in the code falls
            // through to null.
            return new TemperatureParser(connectManager, device);
        } else if (dataProtocolCode.equals("AET_exergen_ble_new")) { //新协议
            return new ExergenBleTask(connectManager, device);
        }
        return null;
    }
}
