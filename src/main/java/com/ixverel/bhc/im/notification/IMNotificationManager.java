/*
 * Turns incoming chat messages into status-bar notifications while the app has a foreground
 * activity. showMessageNotification filters each message and routes it by chat type to the
 * one-to-one or the group builder. Each builder gathers the unread count and text, builds an
 * intent that reopens the matching chat screen, makes sure its channel exists on Android O and
 * later, and posts through generalCommonNotification. The shared NotificationManager is fetched
 * once, when the single instance is created. Every notification for one chat or group reuses the
 * same id, so a newer message replaces the older one.
 */
package com.ixverel.bhc.im.notification;

import android.app.Activity;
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

import androidx.core.app.NotificationCompat;

import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCNumberConvertUtils;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.bean.ReceiveInfo;
import com.ixverel.bhc.im.bean.group.GroupInfo;
import com.ixverel.bhc.im.bean.help.ChatMessageHelp;
import com.ixverel.bhc.im.chat.ChatActivity;
import com.ixverel.bhc.im.group.chat.GroupChatActivity;
import com.ixverel.bhc.im.manager.IxveRelIM;

public class IMNotificationManager {

    public static final String NOTIFICATION_CHANNEL_ID_P2P_MESSAGE = "1";
    public static final String NOTIFICATION_CHANNEL_NAME_P2P_MESSAGE = "聊天消息";
    public static final String NOTIFICATION_CHANNEL_ID_GROUP_MESSAGE = "2";
    public static final String NOTIFICATION_CHANNEL_NAME_GROUP_MESSAGE = "群组消息";
    private static final int NOTIFICATION_ID_P2P_MESSAGE = 4096;
    private static final int NOTIFICATION_ID_GROUP_MESSAGE = 8192;
    /**
     * Prefix put before the text when more than one message is unread; with 3 unread the text
     * begins "[3条]".
     */
    private String mFormatDisplayMsg = "[%d条]";

    /**
     * Read from the application held by BHCAppHolder when the singleton is built, so that app must
     * already be available by the first get() call.
     */
    private NotificationManager notificationManager = (NotificationManager) BHCAppHolder.getApp()
            .getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * The holder class is initialised on the first call, which creates the single instance lazily
     * and, by JVM class-init rules, only once even when threads race.
     */
    public static IMNotificationManager get() {
        return IMNotificationManagerHolder.IM_NOTIFICATION_MANAGER_INSTANCE;
    }

    private static class IMNotificationManagerHolder {
        static final IMNotificationManager IM_NOTIFICATION_MANAGER_INSTANCE = new IMNotificationManager();
    }

    private IMNotificationManager() {

    }

    //=============================普通状态栏消息（P2P  GROUP）==========================//
    public void showMessageNotification(ChatMessage chatMessage) {
        // An exception thrown while filtering or building is logged and swallowed, so a bad
        // message does not reach the caller as an error.
        try {
            // The top activity also serves as the Context for the intents and the notification
            // built below.
            Activity foregroundActivity = ActivityStack.getInstance().getTopActivity();
            if (foregroundActivity == null) {
                //当前应用不在前台，不做消息通知
                return;
            }

            // A message is skipped only when its fromType is 2 and its sender id equals the
            // logged-in account's global id; a matching id with any other fromType still notifies.
            boolean isMessageFromOther = chatMessage.getFromType() == 2;
            boolean isFromMySelf = TextUtils.equals(chatMessage.getFromId(), AccountServiceManager.getInstance().getAccountGlobalId());
            if (isMessageFromOther && isFromMySelf) {
                //当前账号自己发出的消息，不做通知
                return;
            }

            // Chat types other than P2P and group fall through without a notification.
            if (chatMessage.getChatType() == ReceiveInfo.CHAT_TYPE_P2P) {
                //1对1消息
                showP2PMessageNotification(foregroundActivity, chatMessage);
            } else if (chatMessage.getChatType() == ReceiveInfo.CHAT_TYPE_GROUP) {
                //群聊消息
                showGroupMessageNotification(foregroundActivity, chatMessage);
            }

        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }

    /**
     * The sid string is parsed to a long and used as the chat id for the unread lookup, the intent
     * extras, the PendingIntent request code and, cast to int, the notification id.
     */
    private void showP2PMessageNotification(Context foregroundActivity, ChatMessage chatMessage) {
        long chatId = BHCNumberConvertUtils.String2Long(chatMessage.getSid());
        // The unread count is looked up by the biz type and id of the wrapped WDMessage, whereas
        // the group path reads them from the ChatMessage itself.
        int unReadMessageNum = IxveRelIM.get().getUnReadMessageNum(chatMessage.getWDMessage().getBizType(),
                chatMessage.getWDMessage().getBizId(), chatId);
        String title = chatMessage.getFromName();
        StringBuilder contentBuilder = new StringBuilder();
        // A single unread message gets no counter, so the text is just the processed content.
        if (unReadMessageNum > 1) {
            contentBuilder.append(String.format(mFormatDisplayMsg, unReadMessageNum));
        }
        contentBuilder.append(ChatMessageHelp.processMessageContent(chatMessage));

        Intent mIntent = new Intent(foregroundActivity, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("im_key_chat_id", chatId);
        bundle.putString("im_key_other_id", chatMessage.getFromId());
        bundle.putString("im_key_chat_name", chatMessage.getFromName());
        // Any fromType other than 1 is passed to the chat screen as role 2.
        bundle.putInt("im_key_chat_role", chatMessage.getFromType() == 1 ? 1 : 2);
        bundle.putString("im_key_chat_avatar", chatMessage.getFromAvatar());
        bundle.putBoolean("im_key_chat_from_notification", true);
        mIntent.putExtras(bundle);
        // Using the chat id as the request code keeps one PendingIntent per chat, and
        // FLAG_UPDATE_CURRENT swaps in the latest extras when that chat notifies again.
        PendingIntent mPendingIntent = PendingIntent.getActivity(foregroundActivity, (int) chatId, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Posting on Android O and later needs the channel to exist; creating it again with the
        // same id keeps the importance the user already set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID_P2P_MESSAGE, NOTIFICATION_CHANNEL_NAME_P2P_MESSAGE, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // P2P notifications pass autoCancel true, so tapping removes them, as with group ones.
        notificationManager.notify((int) chatId, generalCommonNotification(foregroundActivity, title, contentBuilder, "您来了一条消息", mPendingIntent, null,
                true, false, NOTIFICATION_CHANNEL_ID_P2P_MESSAGE));
    }

    /**
     * Group messages are dropped when the group is unknown locally or its disturbOpen flag is set;
     * otherwise the body names the sender, e.g. "[2条]name:text".
     */
    private void showGroupMessageNotification(Context foregroundActivity, ChatMessage chatMessage) {
        long groupId = chatMessage.getGroupId();
        GroupInfo mGroupInfo = IxveRelIM.get().getGroupInfo(groupId);
        if (mGroupInfo == null || mGroupInfo.disturbOpen) return;

        int unReadMessageNum = IxveRelIM.get().getUnReadMessageNum(chatMessage.getBizType(), chatMessage.getBizId(), groupId);
        String title = mGroupInfo.groupName;
        StringBuilder contentBuilder = new StringBuilder();
        if (unReadMessageNum > 1) {
            contentBuilder.append(String.format(mFormatDisplayMsg, unReadMessageNum));
        }
        contentBuilder.append(chatMessage.getFromName());
        contentBuilder.append(":").append(ChatMessageHelp.processMessageContent(chatMessage));

        Intent mIntent = new Intent(foregroundActivity, GroupChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("im_key_chat_group_id", groupId);
        bundle.putString("im_key_chat_group_name", mGroupInfo.groupName);
        bundle.putBoolean("im_key_chat_from_notification", true);
        mIntent.putExtras(bundle);
        // The request code and the notification id are both the group id cast to int, so repeated
        // messages in one group update a single notification and a single intent.
        PendingIntent mPendingIntent = PendingIntent.getActivity(foregroundActivity, (int) groupId, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID_GROUP_MESSAGE, NOTIFICATION_CHANNEL_NAME_GROUP_MESSAGE, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify((int) groupId, generalCommonNotification(foregroundActivity, title, contentBuilder, "您来了一条群聊消息",
                mPendingIntent, null, true, false, NOTIFICATION_CHANNEL_ID_GROUP_MESSAGE));
    }

    /**
     * Builds but does not post the notification. The large icon is decoded from resources on every
     * call and the post time is the current clock. Ticker, content intent and custom RemoteViews
     * are applied only when they are non-null.
     */
    public Notification generalCommonNotification(Context context, CharSequence title, CharSequence text,
                                                  CharSequence ticker, PendingIntent contentIntent,
                                                  RemoteViews views, boolean autoCancel, boolean ongoing, String channelId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_doctor_launcher))
                .setSmallIcon(R.mipmap.im_notification_icon_small)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(autoCancel)
                .setOngoing(ongoing);
        // The accent colour is applied only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(BHCContextCompat.getColor(R.color.app_color));
        }
        if (ticker != null) {
            builder.setTicker(ticker);
        }
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        if (views != null) {
            builder.setContent(views);
        }
        return builder.build();
    }

}
