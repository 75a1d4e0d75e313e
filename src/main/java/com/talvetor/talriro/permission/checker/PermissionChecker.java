/*
 * Asks whether a permission is granted; SYSTEM is a shared implementation that puts the question
 * to the platform.
 */
package com.talvetor.talriro.permission.checker;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Tells whether a permission is granted; SYSTEM is the system's answer.
 */
public interface PermissionChecker {

    PermissionChecker SYSTEM = new PermissionChecker() {
        @Override
        public boolean hasPermission(Context context, String permission) {
            // Any result other than PERMISSION_GRANTED counts as not granted.
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
    };

    boolean hasPermission(Context context, String permission);
}
