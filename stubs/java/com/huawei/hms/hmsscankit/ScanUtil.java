/*
 * Stand-in for Huawei ScanKit (com.huawei.hms.hmsscankit.ScanUtil), a device-bound scanner that
 * is not rebuilt: there is no camera here, so the scan screen lets the user pick a picture and
 * decodes the code in it with zxing (served).
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    public static final String RESULT = "SCAN_RESULT";

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        activity.startActivityForResult(new Intent(activity, ScanKitActivity.class), requestCode);
        return 0;
    }
}
