/*
 * Picks the task builder for a device by its data protocol code. Each known code maps to one
 * factory's static create, which is called with the connection manager and the device. Several
 * codes share a factory, so a device that speaks an existing protocol needs only another case
 * label. Any unmatched code ends in an EasyBleException that carries the device name.
 */
package com.dortano.multicriteriasdk.obscure;

import androidx.annotation.NonNull;

import com.dortano.multicriteriasdk.blebooth.EasyBleException;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class DeviceProtocolRouter {
    public static DetectionTask.DetectionTaskBuilder createProtocol(BleConnectManager manager,@NonNull SNDevice snDevice) throws EasyBleException {
        // Matching is exact and case-sensitive, as with any string switch. A null code would throw
        // NullPointerException here and never reach the default.
        switch (snDevice.getDataProtocolCode()) {
            case "sino_standard_ble_01":
                return LegacyTaskFactory.create(manager, snDevice);
            case "sino_body_scale_ble":
                return SinoBodyScaleFactory.create(manager, snDevice);
            case "AET_exergen_ble":
            case "AET_exergen_ble_new":
                return ExergenTaskCreator.create(manager, snDevice);
            case "ug_11_ble":
                return DefaultTaskCreator.create(manager,snDevice);
            case "ea_ka_ble":
                return AltDetectionTaskFactory.create(manager, snDevice);
            case "slx_120_ble":
                return LipidGlucoseFactory.create(manager, snDevice);
            case "pch_50_ble":
            case "pch_100_ble":
                return ProtocolSwitchFactory.create(manager, snDevice);
            case "CMS50D_oximeter_ble":
                return OximeterFactory.create(manager, snDevice);
            case "jin_wen_air_ble":
            case "gold_aq_air_ble":
                return BleTaskFactory.create(manager, snDevice);
            case "safe_aq_air_ble":
                return SnDataTaskBuilder.create(manager, snDevice);
            case "gold_aq_ble":
                return SnProtocolProvider.create(manager, snDevice);
            case "true_metrix_air_ble":
                return DetectionTaskFactory.create(manager, snDevice);
            case "Cardio_Chek_ble":
                return DeviceHandlerFactory.create(manager, snDevice);
            case "wl_one_general_ble":
                return SnProtocolTaskBuilder.create(manager, snDevice);
            case "one_test_BPG_ble":
                return OneTestBpgProtocol.create(manager,snDevice);
            default:
                // No builder exists for an unknown protocol, so callers must handle this
                // exception.
                throw new EasyBleException("can't make such SNDevice" + snDevice.getName());
        }
    }
}
