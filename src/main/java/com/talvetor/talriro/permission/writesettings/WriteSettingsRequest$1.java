package com.talvetor.talriro.permission.writesettings;

import android.content.Context;

import com.talvetor.talriro.permission.listener.Rationale;

class WriteSettingsRequest$1 implements Rationale<Void> {

    @Override
    public void showRationale(Context context, Void aVoid, RequestExecutor requestExecutor) {
        // Shows no rationale to the user and goes straight to the settings page.
        requestExecutor.openSettingsPage();
    }
}
