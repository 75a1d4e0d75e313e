/*
 * Posts, replaces and cancels the app's status-bar notifications through one system
 * NotificationManager held by a lazily created singleton. Chat messages post under one fixed
 * message id on channel "1". Update progress and download-finished notices share one fixed update
 * id on channel "2", so each post replaces the earlier notice on the same id. Each show method
 * first registers its channel on Android O and later, then builds the notification through
 * generalCommonNotification and posts it. Any exception is logged instead of thrown.
 */
package com.elvonia.sq.doctor.utils.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.ElvoniaResultContants;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.receiver.NotificationReceiver;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppUtils;
import com.ixverel.bhc.base.utils.BHCContextCompat;

public class ElvoniaNotificationManager {
    /**
     * Channel ids and names passed to NotificationChannel; a channel persists on the device once
     * created, so changing an id here makes a separate channel rather than renaming the old one.
     */
    public static final String ELVONIA_NOTIFICATOIN_CHANNEL_ID_MESSAGE = "1";
    public static final String ELVONIA_NOTIFICATOIN_CHANNEL_ID_UPDATE = "2";
    public static final String ELVONIA_NOTIFICATOIN_CHANNEL_ID_KICK = "3";
    public static final String ELVONIA_NOTIFICATOIN_CHANNEL_NAME_MESSAGE = "聊天消息";
    public static final String ELVONIA_NOTIFICATOIN_CHANNEL_NAME_UPDATE = "下载更新";
    public static final String ELVONIA_NOTIFICATOIN_CHANNEL_NAME_KICK = "账户下线";
    /**
     * Notify ids: every chat post uses 0x1000 and every update or download notice uses 0x1001, so
     * a new post replaces whatever is shown under the same id.
     */
    public static final int ELVONIA_NOTIFICATOIN_ID_MESSAGE = 0x1000;
    public static final int ELVONIA_NOTIFICATOIN_ID_UPDATE = 0x1001;

    /**
     * volatile so the double-checked locking in getInstance never hands out a reference to an
     * instance that is only partly built.
     */
    private static volatile ElvoniaNotificationManager mOurInstance;

    /**
     * Static and assigned only by the constructor, so it stays null until getInstance has run
     * once; every show and cancel method depends on that first call.
     */
    public static NotificationManager mNotificationManager;

    /**
     * Only the first caller's context is used to fetch the system service; contexts passed on
     * later calls are ignored.
     */
    public static ElvoniaNotificationManager getInstance(Context pContext) {
        if (mOurInstance == null) {
            synchronized (ElvoniaNotificationManager.class) {
                if (mOurInstance == null) {
                    mOurInstance = new ElvoniaNotificationManager(pContext);
                }
            }
        }
        return mOurInstance;
    }

    private ElvoniaNotificationManager(Context pContext) {
        mNotificationManager = (NotificationManager) pContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Posts or replaces the single chat notification; for example, title "A" with count 3 becomes
     * "A(3)条新消息", while a count of 1 or less leaves the title unchanged; a tap broadcasts to
     * NotificationReceiver with the target class in the extras.
     */
    public void showMessageNotification(Context pContext, String pTitle, int pNewMessageCount, Object pMessageOrList, Class<?> pClassName, Bundle pParams) {
        try {
            // A chat message is shown by its text ([图片] or [语音] for a picture or a voice);
            // any other value that is not a String, including a list or null, posts nothing.
            if (pMessageOrList instanceof IMessageRebuild) {
                IMessageRebuild chat = (IMessageRebuild) pMessageOrList;
                pMessageOrList = !TextUtils.isEmpty(chat.message) ? chat.message : !TextUtils.isEmpty(chat.pic) ? "[图片]" : "[语音]";
            }
            if (!(pMessageOrList instanceof String)) {
                return;
            }
            String message = (String) pMessageOrList;
            CharSequence contentText = message;
            String contentTitle = pTitle;
            if (pNewMessageCount > 1) {
                contentTitle += "(" + pNewMessageCount + ")条新消息";
            }
            Intent intent = new Intent(pContext, NotificationReceiver.class);
            Bundle bundle;
            if (pParams == null) {
                bundle = new Bundle();
            } else {
                // A non-null pParams is used directly, so the caller's own Bundle receives the
                // target_activity entry.
                bundle = pParams;
            }
            bundle.putSerializable("target_activity", pClassName);
            intent.putExtras(bundle);
            // A fixed request code with FLAG_UPDATE_CURRENT makes later messages reuse the same
            // PendingIntent and overwrite its extras, so a tap carries the latest message's target
            // and params.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(pContext, ElvoniaResultContants.NOTIFICATION_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // IMPORTANCE_LOW posts without sound; creating a channel whose id already exists
                // does not add a second channel.
                NotificationChannel channel = new NotificationChannel(ELVONIA_NOTIFICATOIN_CHANNEL_ID_MESSAGE, ELVONIA_NOTIFICATOIN_CHANNEL_NAME_MESSAGE, NotificationManager.IMPORTANCE_LOW);
                mNotificationManager.createNotificationChannel(channel);
            }
            // Not auto-cancelled and not ongoing, and the ticker is fixed text rather than the
            // message itself.
            Notification notification = generalCommonNotification(pContext, contentTitle, contentText, "您来了一条消息", pendingIntent, null, false, false, ELVONIA_NOTIFICATOIN_CHANNEL_ID_MESSAGE);
            mNotificationManager.notify(ELVONIA_NOTIFICATOIN_ID_MESSAGE, notification);
        } catch (Exception pE) {
            ElvoNiaLog.logException(pE);
        }
    }

    /**
     * 展示应用程序的升级或更新的通知
     */
    public void showOrUpdateAppNotification(Context pContext, CharSequence contentTitle, CharSequence contentText, RemoteViews pRemoteViews) {
        try {
            // Used for progress: ongoing so it cannot be swiped away, no tap intent, and a
            // non-null pRemoteViews replaces the standard title and text layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(ELVONIA_NOTIFICATOIN_CHANNEL_ID_UPDATE, ELVONIA_NOTIFICATOIN_CHANNEL_NAME_UPDATE, NotificationManager.IMPORTANCE_LOW);
                mNotificationManager.createNotificationChannel(channel);
            }
            Notification notification = generalCommonNotification(pContext, contentTitle, contentText, contentText, null, pRemoteViews, true, true, ELVONIA_NOTIFICATOIN_CHANNEL_ID_UPDATE);
            mNotificationManager.notify(ELVONIA_NOTIFICATOIN_ID_UPDATE, notification);
        } catch (Exception pE) {
            ElvoNiaLog.logException(pE);
        }
    }

    /**
     * 展示应用程序下载完成、点击安装的通知
     */
    public void showAppDownloadDoneNotification(Context pContext, String pFilePath) {
        try {
            Intent appIntent = BHCAppUtils.buildInstallApkIntent(pContext, pFilePath);
            // The tap opens the install intent for the downloaded file; posting under the update
            // id replaces any progress notice, and unlike that notice this one is dismissible and
            // auto-cancelled on tap.
            PendingIntent pIntent = PendingIntent.getActivity(pContext, 1234, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            //大标题内容
            String contentTitle = BHCContextCompat.getString(R.string.app_name);
            final String finish = BHCContextCompat.getString(R.string.download_finish_install);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(ELVONIA_NOTIFICATOIN_CHANNEL_ID_UPDATE, ELVONIA_NOTIFICATOIN_CHANNEL_NAME_UPDATE, NotificationManager.IMPORTANCE_LOW);
                mNotificationManager.createNotificationChannel(channel);
            }
            Notification notification = generalCommonNotification(pContext, contentTitle, finish, finish, pIntent, null, true, false, ELVONIA_NOTIFICATOIN_CHANNEL_ID_UPDATE);
            mNotificationManager.notify(ELVONIA_NOTIFICATOIN_ID_UPDATE, notification);
        } catch (Exception pE) {
            ElvoNiaLog.logException(pE);
        }
    }

    /**
     * 创建一个通用的Notification，可选自定义布局
     */
    public Notification generalCommonNotification(Context pContext, CharSequence pContentTitle, CharSequence pContentText, CharSequence pTicker, PendingIntent pIntent, RemoteViews pRemoteViews, boolean pAutoCancel, boolean pIsOngoing, String pChannelId) {
        //常规的通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(pContext);
            builder.setLargeIcon(BitmapFactory.decodeResource(pContext.getResources(), R.drawable.icon_doctor_launcher))
                    .setSmallIcon(R.drawable.notification_small)
                    .setContentTitle(pContentTitle)
                    .setContentText(pContentText)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(pAutoCancel)
                    .setOngoing(pIsOngoing)
                    .setChannelId(pChannelId);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setColor(BHCContextCompat.getColor(R.color.app_color));
            }
            if (pTicker != null) {
                builder.setTicker(pTicker);
            }
            if (pIntent != null) {
                builder.setContentIntent(pIntent);
            }
            if (pRemoteViews != null) {
                builder.setContent(pRemoteViews);
            }
            return builder.build();
        } else {
            Notification.Builder builder = new Notification.Builder(pContext);
            builder.setLargeIcon(BitmapFactory.decodeResource(pContext.getResources(), R.drawable.icon_doctor_launcher))
                    .setSmallIcon(R.drawable.notification_small)
                    .setContentTitle(pContentTitle)
                    .setContentText(pContentText)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(pAutoCancel)
                    .setOngoing(pIsOngoing);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setColor(BHCContextCompat.getColor(R.color.app_color));
            }
            if (pTicker != null) {
                builder.setTicker(pTicker);
            }
            if (pIntent != null) {
                builder.setContentIntent(pIntent);
            }
            if (pRemoteViews != null) {
                builder.setContent(pRemoteViews);
            }
            return builder.build();
        }

    }

    public void cancelMessageNotification() {
        try {
            // Cancelling an id with nothing shown has no effect, so this can be called at any time
            // after getInstance.
            mNotificationManager.cancel(ELVONIA_NOTIFICATOIN_ID_MESSAGE);
        } catch (Exception pE) {
            ElvoNiaLog.logException(pE);
        }
    }

    public void cancelAppUpdateNotification() {
        try {
            // Removes whichever notice holds the update id, either the progress notice or the
            // download-finished one.
            mNotificationManager.cancel(ELVONIA_NOTIFICATOIN_ID_UPDATE);
        } catch (Exception pE) {
            ElvoNiaLog.logException(pE);
        }
    }

    /**
     * 取消所有的通知栏消息通知
     */
    public void cancelAllNotification() {
        // Only the two fixed ids are cancelled, not other notifications the app may post
        // elsewhere.
        cancelMessageNotification();
        cancelAppUpdateNotification();
    }
}
