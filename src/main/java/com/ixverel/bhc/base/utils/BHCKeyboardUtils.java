/*
 * Wraps the system InputMethodManager to query, show and hide the soft keyboard for a view or an
 * activity. The two query methods take the manager from the application object returned by
 * BHCAppHolder, while the show and hide methods take it from the view's or activity's own context.
 * Each show and hide method runs inside a try block and passes any exception to
 * ElvoNiaLog.logAndUploadException with TAG, so those four methods never throw to the caller.
 */
package com.ixverel.bhc.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘相关工具类
 */
public class BHCKeyboardUtils {

    /**
     * Tag passed with every exception logged by the show and hide methods.
     */
    private static final String TAG = "BHCSoftKeyboardUtils";

    /**
     * 软键盘是否显示
     */
    public static boolean isSoftKeyboardShow() {
        InputMethodManager imm = (InputMethodManager) BHCAppHolder.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no view argument, isActive() reports whether any view is currently active in the
        // input method, not a particular one.
        return imm.isActive();
    }
    /**
     * 软键盘是否显示
     */
    public static boolean isSoftKeyboardShow(View view) {
        InputMethodManager imm = (InputMethodManager) BHCAppHolder.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive(view);
    }

    /**
     * 显示软键盘
     */
    public static void showSoftKeyboard(View view) {
        try {
            InputMethodManager imm = ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
            if (imm != null) {
                // Focus is requested first because the input method only shows for a focused view;
                // SHOW_IMPLICIT lets the system decline when the user has not explicitly asked for
                // input.
                view.requestFocus();
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        } catch (Exception e) {
            ElvoNiaLog.logAndUploadException(TAG, e.getMessage(), e);
        }
    }

    /**
     * 强制显示软键盘
     */
    public static void showSoftKeyboardForce(View view) {
        try {
            InputMethodManager imm = ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
            // Unlike showSoftKeyboard there is no focus request and no null check, so a null
            // manager throws NullPointerException, which the catch logs.
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
            ElvoNiaLog.logAndUploadException(TAG, e.getMessage(), e);
        }
    }


    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(View view) {
        // Only the view's window token is used, so any view attached to the window works; flags 0
        // hides the keyboard however it was shown.
        try {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            ElvoNiaLog.logAndUploadException(TAG, e.getMessage(), e);
        }
    }

    /**
     * 强制隐藏软键盘
     */
    public static void hideSoftKeyboardForce(Activity activity) {
        // Without a focused view there is no window token to pass, so the call is silently
        // skipped.
        if (activity != null && activity.getCurrentFocus() != null) {
            try {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                ElvoNiaLog.logAndUploadException(TAG, e.getMessage(), e);
            }
        }
    }
}
