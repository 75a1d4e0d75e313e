/*
 * Defines a fluent dialog setup API in which each setter returns the config, so calls can be
 * chained before a final show().
 */
package com.talriro.android.utils.view;

public interface IDialogConfig {

    IDialogConfig setTitle(String title);

    interface IDialogViewConfig {
    }

    IDialogConfig setMessage(String message);

    IDialogConfig setCancelableOnTouchOutside(boolean cancelable);

    void show();
}
