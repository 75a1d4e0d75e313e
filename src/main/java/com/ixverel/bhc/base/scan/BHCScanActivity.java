/*
 * Asks for camera and storage permissions on launch, starts the scanner once both are granted, and
 * posts the decoded text on the "cm_scan" bus channel. The ScanResult it posts carries the
 * caller's scan type. The steps run in a fixed order. onCreate reads the scan type and requests
 * permissions under DEFAULT_VIEW. The permission callback starts the scan under REQUEST_CODE_SCAN.
 * onActivityResult accepts only an OK result with that code.
 */
package com.ixverel.bhc.base.scan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.ixverel.bhc.base.bus.LiveDataBus;

/**
 * 权限判断，并调起原生界面
 */
@Route(path = "/base/BHCScanActivity")
public class BHCScanActivity extends AppCompatActivity {
    /**
     * Request code for the scanner screen; onActivityResult drops results that carry any other
     * code.
     */
    public static final int REQUEST_CODE_SCAN = 1;
    /**
     * Request code for the permission dialog; only a callback with this code starts the scanner.
     */
    public static final int DEFAULT_VIEW = 0x22;
    private int scanType = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the caller sets no "scan_request_code"; the value is passed back
        // unchanged in ScanResult so listeners can tell which caller started the scan.
        scanType = getIntent().getIntExtra("scan_request_code", 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, DEFAULT_VIEW);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }

        // The scanner starts only when both permissions are granted. A refusal of either one
        // closes the screen without scanning.
        if (grantResults.length < 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            finish();
            return;
        }

        if (requestCode == DEFAULT_VIEW) {
            // ALL_SCAN_TYPE lets the analyzer accept every barcode format it supports, not a
            // single one.
            ScanUtil.startScan(this, REQUEST_CODE_SCAN, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.ALL_SCAN_TYPE).create());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or one that returns no intent, posts nothing.
        if (resultCode != RESULT_OK || null == data) {
            return;
        }

        if (requestCode != REQUEST_CODE_SCAN) {
            return;
        }

        // 返回扫码结果的字符串
        Object obj = data.getParcelableExtra(ScanUtil.RESULT);
        if (obj instanceof HmsScan) {
            HmsScan hmsScan = (HmsScan) obj;
            // Blank decoded text is dropped, so listeners only ever see a non-empty code.
            if (!TextUtils.isEmpty(hmsScan.getOriginalValue())) {
                LiveDataBus.get().with("cm_scan").postValue(new ScanResult(scanType, hmsScan.getOriginalValue()));
            }
        }
    }

    @Override
    protected void onRestart() {
        // Coming back to this screen from a stopped state, for example when the scanner closes,
        // ends it, so it never stays open on its own.
        super.onRestart();
        finish();
    }
}
