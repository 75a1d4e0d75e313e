/*
 * Builds an IntentFilter for the four SDK broadcast actions: device data, connect status,
 * detection status and serial number.
 */
package com.dortano.multicriteriasdk.obscure;

import android.content.IntentFilter;

public class DeviceBroadcastFilter {

    public static IntentFilter buildActionFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("sn_action_device_data");
        filter.addAction("sn_action_device_connect_status");
        filter.addAction("sn_action_device_detection_status");
        filter.addAction("action_data_serial_number");
        return filter;
    }
}
