/*
 * Drives a write-settings permission request. openSettingsPage has PermissionActivity show the
 * settings page with this object as listener, and onRequestCallback then checks
 * SettingsCompat.canWriteSettings to report granted or denied. onCancel reports denied without
 * opening anything. source must be set before either entry point, and a null callback drops the
 * result.
 */
package com.talvetor.talriro.permission.writesettings;

import android.content.Context;

import com.talvetor.talriro.permission.PermissionActivity;
import com.talvetor.talriro.permission.checker.SettingsCompat;
import com.talvetor.talriro.permission.listener.Action;
import com.talvetor.talriro.permission.listener.Rationale;
import com.talvetor.talriro.permission.source.Source;

public class WriteSettingsRequest implements PermissionActivity.RequestListener, Rationale.RequestExecutor {

    protected Source source;

    private Action<Void> callback;

    @Override
    public void onRequestCallback() {
        if (SettingsCompat.canWriteSettings(source.getContext())) {
            notifyGranted();
        } else {
            notifyDenied();
        }
    }

    @Override
    public void openSettingsPage() {
        PermissionActivity.requestWriteSettings(source.getContext(), this);
    }

    @Override
    public void onCancel() {
        notifyDenied();
    }

    void notifyGranted() {
        if (callback != null) {
            callback.onGranted(null);
        }
    }

    void notifyDenied() {
        if (callback != null) {
            callback.onDenied(null);
        }
    }

    static class SettingsPageRationale implements Rationale<Void> {

        @Override
        public void showRationale(Context context, Void aVoid, RequestExecutor requestExecutor) {
            // Shows no explanation and opens the settings page at once through the executor.
            requestExecutor.openSettingsPage();
        }
    }
}
