package com.dortano.multicriteriasdk;

/**
 * The callback an app gives to DeviceStateStore.connect.
 */
public interface SNDeviceCallback extends DeviceCallback {
}
