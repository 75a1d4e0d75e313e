/*
 * Filters permission names down to those a given checker reports as not granted, keeping their
 * order.
 */
package com.talvetor.talriro.permission.apply;

import android.content.Context;

import com.talvetor.talriro.permission.checker.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * The permissions that the checker finds not granted, in the order given.
     */
    public static List<String> getDeniedPermissions(PermissionChecker checker, Context context, String... permissions) {
        List<String> denied = new ArrayList<String>();
        // Duplicates stay duplicated, and an empty input gives an empty list, never null.
        for (String permission : permissions) {
            if (!checker.hasPermission(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
