/*
 * Maps a device's data protocol code to the handler that parses its data; only "pch_100_ble" is
 * recognised, and any other code yields null.
 */
package com.dortano.multicriteriasdk.obscure;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortano.multicriteriasdk.entity.SNDevice;

public class DeviceProtocolFactory {
    public static BaseDeviceHandler create(Context context,@NonNull SNDevice device) {

        String type = device.getDataProtocolCode();
        switch (type) {
            case "pch_100_ble":
                return new HbA1cDataHandler( context,device);
            default:
                return null;
        }
    }
}
