/*
 * Builds and runs a runtime permission request. with wraps the caller's context, permission and
 * onResult fill in the request, and start asks the system which permissions are still denied. When
 * none are denied, the result is reported at once. Otherwise only the denied ones go to
 * PermissionActivity, which calls onRequestCallback back once the dialog is answered. The outcome
 * always comes from a fresh check over the full requested list, not from the dialog's grant
 * results.
 */
package com.talvetor.talriro.permission;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talvetor.talriro.permission.apply.PermissionUtils;
import com.talvetor.talriro.permission.checker.PermissionChecker;
import com.talvetor.talriro.permission.listener.Action;
import com.talvetor.talriro.permission.source.Source;

import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限申请：WYPermission.with(activity).permission(permissions).onResult(action).start()
 * <p>
 * Permissions already granted are not asked for again. The action hears onGranted with all the
 * requested permissions, or onDenied with those still denied after the system's dialog.
 */
public class WYPermission implements PermissionActivity.RequestListener {

    private final Source source;
    /**
     * With the empty default, start finds nothing denied and reports onGranted with an empty list
     * straight away.
     */
    private String[] permissions = new String[0];
    private Action<List<String>> action;

    private WYPermission(Source source) {
        this.source = source;
    }

    public static WYPermission with(FragmentActivity activity) {
        return new WYPermission(new Source(activity));
    }

    public static WYPermission with(Fragment fragment) {
        return new WYPermission(new Source(fragment.requireContext()));
    }

    /** The permissions to request. */
    public WYPermission permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Who hears the outcome. */
    public WYPermission onResult(Action<List<String>> action) {
        this.action = action;
        return this;
    }

    /** Starts the request. */
    public void start() {
        Context context = source.getContext();
        List<String> denied = PermissionUtils.getDeniedPermissions(PermissionChecker.SYSTEM, context, permissions);
        if (denied.isEmpty()) {
            onRequestCallback();
        } else {
            // This object is the listener, so PermissionActivity reports back to
            // onRequestCallback.
            PermissionActivity.requestPermission(context, denied.toArray(new String[0]), this);
        }
    }

    @Override
    public void onRequestCallback() {
        // The full requested list is checked again, so permissions granted before the dialog still
        // count.
        List<String> denied = PermissionUtils.getDeniedPermissions(PermissionChecker.SYSTEM, source.getContext(), permissions);
        // With no action set, the request still runs but its outcome is dropped.
        if (action == null) {
            return;
        }
        if (denied.isEmpty()) {
            // Gets every requested permission, including those granted before start; Arrays.asList
            // gives a fixed-size view over the array.
            action.onGranted(Arrays.asList(permissions));
        } else {
            action.onDenied(denied);
        }
    }
}
