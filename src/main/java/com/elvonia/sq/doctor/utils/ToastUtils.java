/*
 * Shows toasts from any thread through one shared Toast. Calls made on the UI thread show at once.
 * Calls from other threads are posted to the top activity's UI thread and are dropped when no top
 * activity exists. The single-argument String overload skips empty text, while the other overloads
 * show whatever they receive.
 */
package com.elvonia.sq.doctor.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvonia.sq.doctor.DoctorApplication;

public class ToastUtils {
    /**
     * Created on the first show and reused afterwards, with only its text replaced. Its duration
     * therefore stays whatever the first call passed: if the first call used LENGTH_LONG, later
     * LENGTH_SHORT requests still show long.
     */
    private static Toast toast = null;
    /**
     * Read once when the class loads, so the application object must already exist when ToastUtils
     * is first used.
     */
    private static DoctorApplication app = DoctorApplication.getApp();

    private ToastUtils() {
    }

    public static void popUpToast(final String tip) {
        if (SysUtils.isUIThread()) {
            // 判断信息是否为空
            if (TextUtils.isEmpty(tip)) {
                return;
            } else {
                popUpToast(tip, Toast.LENGTH_SHORT);
            }
        } else {
            // The empty-text check runs again after the hop to the UI thread. Without a top
            // activity, the message is discarded.
            Activity activity = DoctorApplication.getApp().getTopActivity();
            if (activity != null)
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 判断信息是否为空
                    if (TextUtils.isEmpty(tip)) {
                        return;
                    } else {
                        popUpToast(tip, Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

    /**
     * The argument is a string resource id. There is no empty check here, because the id itself is
     * shown.
     */
    public static void popUpToast(int tip) {
            popUpToast(tip, Toast.LENGTH_SHORT);
    }

    /**
     * duration is the Toast duration, such as Toast.LENGTH_SHORT. This overload does not skip empty
     * text.
     */
    public static void popUpToast(final String tip, final int duration) {
        if (SysUtils.isUIThread()) {
            if (toast == null) {
                toast = Toast.makeText(app, tip, duration);
            } else {
                toast.setText(tip);
            }
            toast.show();
        } else {
            Activity activity = DoctorApplication.getApp().getTopActivity();
            if (activity != null)
            activity.runOnUiThread(new Runnable() {
                                       @Override
                                       public void run() {
                                           if (toast == null) {
                                               toast = Toast.makeText(app, tip, duration);
                                           } else {
                                               toast.setText(tip);
                                           }
                                           toast.show();
                                       }
                                   }
            );
        }
    }

    /**
     * Same flow as the String version, with text loaded from a resource id both when the shared
     * toast is created and when it is updated.
     */
    public static void popUpToast(final int tip, final int duration) {
        if (SysUtils.isUIThread()) {
            if (toast == null) {
                toast = Toast.makeText(app, tip, duration);
            } else {
                toast.setText(tip);
            }
            toast.show();
        } else {
            Activity activity = DoctorApplication.getApp().getTopActivity();
            if (activity != null)
            activity.runOnUiThread(new Runnable() {
                                       @Override
                                       public void run() {
                                           if (toast == null) {
                                               toast = Toast.makeText(app, tip, duration);
                                           } else {
                                               toast.setText(tip);
                                           }
                                           toast.show();
                                       }
                                   }
            );
        }
    }

}
