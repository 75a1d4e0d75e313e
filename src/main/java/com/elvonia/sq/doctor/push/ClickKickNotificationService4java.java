/*
 * Runs when the user taps the notification saying the account was kicked. It cancels that
 * notification by its id, then brings the app forward. openAppOnClickNotification checks the
 * activity stack: if it is empty it launches the welcome screen, otherwise it reopens whichever
 * activity is on top.
 */
package com.elvonia.sq.doctor.push;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.activity.WelcomeActivity;
import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppHolder;

/**
 * 点击通知栏跳转对应的界面
 */

public class ClickKickNotificationService4java extends Service {

    public static final String TAG = "ClickKickNotificationService";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a started-only service that cannot be bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ElvoNiaLog.i(TAG, "--->onCreate()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ElvoNiaLog.i(TAG, "--->onStartCommand()");
        if (intent != null) {// 点击通知后清除该通知并打开app
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Gives 0 when the extra is missing, and the check below skips cancel for 0 or
            // negative ids.
            int id = intent.getIntExtra("notification_id", 0);
            if (id > 0) {
                ElvoNiaLog.i(TAG, "点击账户被踢通知后,主动清除该通知,该通知id:${notification_id}");
                manager.cancel(id);
            }
            openAppOnClickNotification();
        }

        // With a null intent, both clearing the notification and opening the app are skipped.
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * 点击通知后打开app：app未运行时启动欢迎页，否则回到当前页面
     */
    public static void openAppOnClickNotification() {
        boolean isForeground = DoctorApplication.getApp().getAppActLifecycleCallbacks().isRunOnForeground();
        Activity topActivity = ActivityStack.getInstance().getTopActivity();

        ElvoNiaLog.i(TAG, "点击通知栏,推送通道:友盟通道,isForeground:" + isForeground + ",topActivity:" + topActivity);

        if (topActivity == null) {// app未在运行,从启动页启动
            ElvoNiaLog.i(TAG, "启动app");
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // A launcher-style intent with NEW_TASK is needed because the start comes from the
            // application context, not from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            ComponentName cn = new ComponentName(BHCAppHolder.getApp(), WelcomeActivity.class);
            intent.setComponent(cn);
            BHCAppHolder.getApp().startActivity(intent);
        } else {// app正在运行,回到栈顶页面
            ElvoNiaLog.i(TAG, "回到app当前页面");
            Intent intent = new Intent(BHCAppHolder.getApp(), topActivity.getClass());
            // SINGLE_TOP reuses the top activity instance instead of stacking a copy. NEW_TASK is
            // required when starting from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            BHCAppHolder.getApp().startActivity(intent);
        }
    }


}
