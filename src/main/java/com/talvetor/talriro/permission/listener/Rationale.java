package com.talvetor.talriro.permission.listener;

import android.content.Context;

/**
 * Explains a request before it is made; the user goes on through the executor or cancels.
 */
public interface Rationale<T> {

    void showRationale(Context context, T data, RequestExecutor executor);

    interface RequestExecutor {

        void openSettingsPage();

        void onCancel();
    }
}
