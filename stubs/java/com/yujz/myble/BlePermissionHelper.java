/*
 * Stand-in for the BLE permission helper com.yujz.myble (not served): asks the user for the
 * Bluetooth permissions of Android 12 and later that are not granted yet.
 */
package com.yujz.myble;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class BlePermissionHelper {
    public static final int REQUEST_CODE = 1001;

    public void requestBlePermissions(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
