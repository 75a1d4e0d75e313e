/*
 * Handles a forced logout of the current account. It first marks the account as kicked through a
 * router-provided account service, then branches on app state. In the background it posts a
 * high-priority system notification; in the foreground it routes to an offline dialog screen. Each
 * notification takes a new id from a shared atomic counter, and that id serves as the notification
 * id, the PendingIntent request code and an intent extra for the service started when the
 * notification is tapped.
 */
package com.elvonia.sq.doctor.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.push.ClickKickNotificationService4java;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.IAccountStateService;
import com.ixverel.bhc.base.router.router_service.IAppStateService;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppHolder;

import java.util.concurrent.atomic.AtomicInteger;

public class BHCKickUtils4java {
    private static final String TAG = "BHCKickUtils";
    /**
     * Used both as the notification title and as its ticker text.
     */
    private static final String title = "您的账号在另外一台手机上登录";
    private static final String text = "如果不是本人操作,建议您立刻修改密码！";

    /**
     * Intent extra key under which the tapped notification's id reaches
     * ClickKickNotificationService4java.
     */
    public static final String NOTIFICATION_ID = "notification_id";

    /**
     * Shared by every call; incrementAndGet runs before first use, so the first notification gets
     * id 2, the next 3, and so on, and successive kicks never replace each other.
     */
    private static final AtomicInteger notificationIdFactor = new AtomicInteger(1);

    /**
     * 踢出登录处理
     */
    public static void disposeKick() {
        ((IAccountStateService) RouterUtils.getInstance().navigationService("/app/AccountStateService")).setKickStatus();

        // The kick status is set before this check, so it is recorded whichever branch runs.
        IAppStateService appStateService = (IAppStateService) RouterUtils.getInstance().navigationService("/app/AppStateService");
        //app处于后台
        if (appStateService.isRunOnBackground()) {
            ElvoNiaLog.i(TAG, "app在后台,不做任何跳转,准备弹出账户被踢通知");
            showKickNotification();
        } else {
            //app在前台，跳转到离线页面
            ElvoNiaLog.i(TAG, "app在前台,准备跳转到账户离线页面");
            Bundle bundle = new Bundle();
            // The offline screen receives a content type of 1 and the current wall-clock time in
            // milliseconds as "dateline".
            bundle.putInt("dialogContentType", 1);
            bundle.putLong("dateline", System.currentTimeMillis());
            RouterUtils.getInstance().navigationWithBundle("/app/OffLineDialogActivity", bundle);
        }

    }

    private static void showKickNotification() {

        ElvoNiaLog.i(TAG, "弹出账户被踢通知");

        Context application = BHCAppHolder.getApp();
        NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O; the builder below is bound to channel
        // "3", so it must be registered first, and re-registering the same id on later kicks is
        // allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("3",
                    "账户下线", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(application, "3");

        // A distinct request code per notification matters because FLAG_UPDATE_CURRENT would
        // otherwise overwrite the extras of an earlier pending intent with the same code.
        int requestCode = notificationIdFactor.incrementAndGet();

        Intent intent = new Intent(application, ClickKickNotificationService4java.class);
        intent.putExtra(NOTIFICATION_ID, requestCode);

        PendingIntent pendingIntent = PendingIntent.getService(application, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Auto-cancel is off, so tapping does not remove the notification by itself; the id
        // carried in the intent tells the started service which notification was tapped.
        notificationManager.notify(requestCode, builder
                .setLargeIcon(BitmapFactory.decodeResource(application.getResources(), R.drawable.icon_doctor_launcher))
                .setSmallIcon(R.drawable.notification_small)
                .setChannelId("3")
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(title)
                .setAutoCancel(false)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .build());

    }
}
