/*
 * Activity base that asks, on creation, for camera and external storage read and write access,
 * requesting only the permissions not yet granted. On Android M and later it gathers the missing
 * ones and asks for them in one batch with request code 99; earlier versions skip the check. When
 * results arrive, any denied permission for which the system still allows a rationale triggers the
 * same request again.
 */
package com.elvonia.sq.doctor.face;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including recreation after a configuration change.
        requestPermissions(99);
    }

    public void requestPermissions(int requestCode) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ArrayList<String> permissions = new ArrayList<>();
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.CAMERA);
                }
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                // An empty list means all three are already granted, so no request is made.
                if (permissions.size() >= 1) {
                    String[] requestPmService = new String[permissions.size()];
                    for (int i = 0; i < requestPmService.length; i++) {
                        requestPmService[i] = permissions.get(i);
                    }
                    requestPermissions(requestPmService, requestCode);
                }
            }
        } catch (Exception e) {
            Log.e("exception_log",e.toString());
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // shouldShowRequestPermissionRationale is false after a denial with "don't ask again", so
        // such permissions do not trigger a repeat. requestCode is not checked, so results from
        // every request are treated the same way.
        boolean isPermissionRequested = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                isPermissionRequested = true;
            }
        }

        if (isPermissionRequested) {
            requestPermissions(99);
        }
    }
}
