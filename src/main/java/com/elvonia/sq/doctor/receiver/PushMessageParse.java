/*
 * Turns a raw push payload into a system notification. parseMsgAndShowNotic reads the outer JSON,
 * decrypts its "custom" field with Encryption.decrypt3DES into a second JSON object, and picks a
 * builder by that object's "action" value. Each builder returns a NotificationEntity holding a
 * title, a message bean, the activity to open and a Bundle of extras, which the entry point hands
 * to the notification manager singleton. The fields msg and to_uid are set by the entry point
 * before any builder runs and are read by the builders, so the builders give correct results only
 * when called from there. Any parse or decryption exception is caught and printed, and no
 * notification is shown.
 */
package com.elvonia.sq.doctor.receiver;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.ElvoniaSecretaryActivity;
import com.elvonia.sq.doctor.activity.BundlingServiceActivity;
import com.elvonia.sq.doctor.activity.GroupChatActivity;
import com.elvonia.sq.doctor.activity.HealthWarningMessageActivity;
import com.elvonia.sq.doctor.activity.MainActivity;
import com.elvonia.sq.doctor.activity.PatientChatActivity;
import com.elvonia.sq.doctor.activity.PeerChatActivity;
import com.elvonia.sq.doctor.activity.QuestionChatActivity;
import com.elvonia.sq.doctor.activity.TrainExpiredActivity;
import com.elvonia.sq.doctor.activity.WelcomeActivity;
import com.elvonia.sq.doctor.bean.SocketItemVo;
import com.elvonia.sq.doctor.contants.GroupListType;
import com.elvonia.sq.doctor.contants.MessageOptionValue;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.utils.notification.ElvoniaNotificationManager;
import com.elvonia.sq.doctor.utils.notification.NotificationEntity;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageParse {

    /**
     * Top-level "msg" text of the push being handled, overwritten on each call; it is the
     * notification body for the login-offline case and for the patient-change and timer builders.
     */
    String msg;

    /**
     * Uid of the logged-in doctor, captured per push before any builder runs; the builders use it
     * as recipient and owner of the message beans they create.
     */
    int to_uid;

    /**
     * 创建通知并通知
     **/
    public void parseMsgAndShowNotic(Context context, String pushMsg, String basePushTo) {
        // 未登录则不处理
        if (TextUtils.isEmpty(DoctorApplication.getApp().getParamManager().getCookie())) {
            // An empty cookie is taken as logged out, so pushes that arrive after logout produce
            // nothing.
            return;
        }
        // 解析一下
        try {
            JSONObject json = new JSONObject(pushMsg);
            // optString returns "" for a missing key, so a push without "custom" ends at the empty
            // check just below and nothing is shown.
            String custom = json.optString("custom");
            msg = json.optString("msg");
            if (TextUtils.isEmpty(custom)) {
                return;
            }
            // Only the decrypted payload carries method, action and message data; the outer JSON
            // supplies just the body text kept in msg.
            String base = Encryption.decrypt3DES(custom);
            JSONObject jsonObject = new JSONObject(base);

            // 拿到登陆用户自己的uid
            DoctorApplication app = DoctorApplication.getApp();
            to_uid = app.getAccount().doctoruid;
            int method = jsonObject.optInt("method");
            // Pushes from a newer protocol method than this build's configured maximum are
            // dropped: with a maximum of 5, method 6 returns here, while a missing method reads as
            // 0 and passes.
            if (method > app.getConfiguration().getMaxMethod()) {// 超出支持的最大method则返回
                return;
            }
            String actionValue = jsonObject.optString("action");
            // Unlike the other branches this action is compared case-sensitively. Only status -1
            // notifies, telling the user they were taken offline; tapping opens WelcomeActivity
            // with no extras, and any other status does nothing.
            if (MessageOptionValue.Option_Login.equals(actionValue)) {
                int status = jsonObject.optInt("status");
                String title = null;
                if (status == -1) {
                    if (app.isDebugMode()) {
                        title = basePushTo + context.getString(R.string.offline_notification);
                    } else {
                        title = context.getString(R.string.offline_notification);
                    }
                    ElvoniaNotificationManager manager = ElvoniaNotificationManager.getInstance(context);
                    manager.showMessageNotification(context, title, 0, msg, WelcomeActivity.class, null);
                }
            } else if (MessageOptionValue.Option_Send.equalsIgnoreCase(actionValue)) {
                // Each branch below prefixes the caller's basePushTo string to the title only in
                // debug mode, so release titles carry just the builder's title.
                NotificationEntity notificationEntity = parseMessage(app, jsonObject);
                if (notificationEntity != null) {
                    String title;
                    if (app.isDebugMode()) {
                        title = basePushTo + notificationEntity.getTitle();
                    } else {
                        title = notificationEntity.getTitle();
                    }
                    ElvoniaNotificationManager manager = ElvoniaNotificationManager.getInstance(context);
                    manager.showMessageNotification(context, title, notificationEntity.getMissCount(),
                            notificationEntity.getMsg(), notificationEntity.getActivitySkip(), notificationEntity.getExtras());
                }
            } else if (MessageOptionValue.Option_Xiaomi.equalsIgnoreCase(actionValue)) {
                // 不显示通知
            } else if (MessageOptionValue.Group_Option_Send.equalsIgnoreCase(actionValue)) {
                NotificationEntity notificationEntity = parseGropSendMessage(app, jsonObject);
                if (notificationEntity != null) {
                    String title;
                    if (app.isDebugMode()) {
                        title = basePushTo + notificationEntity.getTitle();
                    } else {
                        title = notificationEntity.getTitle();
                    }
                    ElvoniaNotificationManager manager = ElvoniaNotificationManager.getInstance(context);
                    manager.showMessageNotification(context, title, notificationEntity.getMissCount(),
                            notificationEntity.getMsg(), notificationEntity.getActivitySkip(), notificationEntity.getExtras());
                }
            } else if (MessageOptionValue.Patient_Increase_Decrease_Push.equalsIgnoreCase(actionValue)) {
                // This builder ignores the decrypted JSON and relies only on the msg field set
                // above.
                NotificationEntity notificationEntity = parsePatientChangeMessage(context);
                if (notificationEntity != null) {
                    String title;
                    if (app.isDebugMode()) {
                        title = basePushTo + notificationEntity.getTitle();
                    } else {
                        title = notificationEntity.getTitle();
                    }
                    ElvoniaNotificationManager manager = ElvoniaNotificationManager.getInstance(context);
                    manager.showMessageNotification(context, title, notificationEntity.getMissCount(),
                            notificationEntity.getMsg(), notificationEntity.getActivitySkip(), notificationEntity.getExtras());
                }
            } else if (MessageOptionValue.Module_Push_Timer.equalsIgnoreCase(actionValue)) {
                NotificationEntity notificationEntity = parsePushTimerMessage(context, jsonObject);
                if (notificationEntity != null) {
                    String title;
                    if (app.isDebugMode()) {
                        title = basePushTo + notificationEntity.getTitle();
                    } else {
                        title = notificationEntity.getTitle();
                    }
                    ElvoniaNotificationManager manager = ElvoniaNotificationManager.getInstance(context);
                    manager.showMessageNotification(context, title, notificationEntity.getMissCount(),
                            notificationEntity.getMsg(), notificationEntity.getActivitySkip(), notificationEntity.getExtras());
                }
            }

        } catch (Exception e) {
            // Malformed JSON, failed decryption, a non-numeric voicelength and a missing timer
            // "module" all land here: the stack trace is printed and the push is dropped silently.
            e.printStackTrace();
        }
    }

    /**
     * 解析message
     */
    private NotificationEntity parseMessage(DoctorApplication app, JSONObject jsonObject) throws JSONException {
        // Builds a one-to-one chat notification from the decrypted payload; the sender fields come
        // from the payload, and the recipient fields come from the current account and to_uid.
        NotificationEntity notificationEntity = new NotificationEntity();
        String to_username = app.getAccount().doctorname;
        IMessageRebuild message = new IMessageRebuild();
        // optLong and optInt give 0 for missing keys, so an absent qid or type becomes 0, and type
        // 0 is later routed to the secretary screen.
        long remoteId = jsonObject.optLong("record_global_id");
        message.remoteId = remoteId;
        int method = jsonObject.optInt("method");
        message.method = method;
        int qid = jsonObject.optInt("qid");
        message.qid = qid;
        String from_username = jsonObject.optString("username");
        message.fromUsername = from_username;
        int from_uid = jsonObject.optInt("uid");
        message.fromUid = from_uid;
        int from_type = jsonObject.optInt("type");
        message.fromType = from_type;

        // to
        message.toUsername = to_username;
        message.toUid = to_uid;
        // Recipient type is fixed to 3, the same value the switch below routes to PeerChatActivity
        // as a doctor sender.
        message.toType = 3;

        // body
        String msgContent = jsonObject.optString("message");
        message.message = msgContent;
        String picUrl = jsonObject.optString("pic");
        message.pic = picUrl;
        String voiceUrl = jsonObject.optString("voice");
        message.voice = voiceUrl;
        String voiceLength = jsonObject.optString("voicelength");
        // An empty string or the literal text "null" gives length 0; any other value goes through
        // Integer.parseInt, so text like "3s" throws NumberFormatException up to the caller's
        // catch.
        if (!TextUtils.isEmpty(voiceLength) && !"null".equalsIgnoreCase(voiceLength)) {
            message.voiceLength = Integer.parseInt(voiceLength);
        } else {
            message.voiceLength = 0;
        }

        long dateline = jsonObject.optLong("dateline");
        message.dateline = dateline;
        message.owner = to_uid;

        // A missing or zero dateline is replaced by the current millis times ten, e.g. 1700 ms
        // becomes 17000.
        if (message.dateline == 0L) {
            message.dateline = System.currentTimeMillis() * 10L;
        }

        notificationEntity.setTitle(message.fromUsername);
        notificationEntity.setMissCount(0);
        notificationEntity.setMsg(message);

        // Secretary routing can still be overridden: a positive qid below replaces it with the
        // question chat.
        if (message.fromType == 0) {// 秘书
            notificationEntity.setActivitySkip(ElvoniaSecretaryActivity.class);
        }

        Bundle extra = new Bundle();
        // A positive qid takes priority over sender type: qid 12 opens QuestionChatActivity with
        // problem_id 12 whatever the type.
        if (message.qid > 0) {
            notificationEntity.setActivitySkip(QuestionChatActivity.class);// 去病例聊天
            extra.putInt("problem_id", message.qid);
            notificationEntity.setExtras(extra);
        } else {
            Class<?> clazz = null;
            // Only types 1 (patient chat, with a notification_skip flag) and 3 (peer chat) choose
            // a target here; any other type keeps whatever target was set earlier, which for type
            // 0 is the secretary screen.
            switch (message.fromType) {
                case 1:// 用户
                    extra.putInt("patientuid", message.fromUid);
                    extra.putString("patientname", message.fromUsername);
                    extra.putBoolean("notification_skip",true);
                    clazz = PatientChatActivity.class;
                    break;
                case 3:// 医生
                    extra.putInt("doctoruid", message.fromUid);
                    extra.putString("doctorname", message.fromUsername);
                    clazz = PeerChatActivity.class;
                    break;
            }
            if (clazz != null && !extra.isEmpty()) {
                notificationEntity.setActivitySkip(clazz);
                notificationEntity.setExtras(extra);
            }
        }
        return notificationEntity;
    }


    /**
     * 解析群聊消息message
     */
    private NotificationEntity parseGropSendMessage(DoctorApplication app, JSONObject jsonObject) throws JSONException {
        // Builds a group chat notification; the sender type is always 3, and the message is always
        // opened in GroupChatActivity.
        NotificationEntity notificationEntity = new NotificationEntity();
        IMessageSnapshotRebuild message = new IMessageSnapshotRebuild();
        // owner is reassigned to to_uid further down, so the later value is the one the entity
        // carries.
        message.owner = app.getAccountUid();
        long remoteId = jsonObject.optLong("record_global_id");
        message.remoteId = remoteId;
        message.groupAction = MessageOptionValue.Group_Option_Send;
        int from_uid = jsonObject.optInt("uid");
        message.fromUid = from_uid;
        String from_name = jsonObject.optString("username");
        message.fromUsername = from_name;
        message.fromType = 3;
        long dateline = jsonObject.optLong("dateline");
        message.dateline = dateline;
        int method = jsonObject.optInt("method");
        message.method = method;

        int groupId = jsonObject.optInt("groupid");
        message.groupId = groupId;
        String msgContent = jsonObject.optString("message");
        message.message = msgContent;
        String picUrl = jsonObject.optString("pic");
        message.pic = picUrl;
        String voiceUrl = jsonObject.optString("voice");
        message.voice = voiceUrl;

        // The optInt result is replaced by the string parse below: an empty string or "null" gives
        // 0, and non-numeric text throws to the caller's catch.
        int voiceLength = jsonObject.optInt("voicelength");
        message.voiceLength = voiceLength;
        String voiceLengthTest = jsonObject.optString("voicelength");
        if (!TextUtils.isEmpty(voiceLengthTest) && !"null".equalsIgnoreCase(voiceLengthTest)) {
            message.voiceLength = Integer.parseInt(voiceLengthTest);
        } else {
            message.voiceLength = 0;
        }
        message.dateline = jsonObject.optLong("dateline");
        message.msgType = 5;
        message.owner = to_uid;

        // A zero dateline gets the same fallback as one-to-one messages: current millis times ten.
        if (message.dateline == 0L) {
            message.dateline = System.currentTimeMillis() * 10L;
        }
        // Extras carry the group id and name together with the local group-list type, so the chat
        // screen opens the locally stored group.
        Bundle extra = new Bundle();
        extra.putInt("groupId", message.groupId);
        extra.putString("groupname", message.groupName);
        extra.putSerializable("groupListType", GroupListType.GroupList_Local);
        notificationEntity.setExtras(extra);

        notificationEntity.setTitle(message.fromUsername);
        notificationEntity.setMissCount(0);
        notificationEntity.setMsg(message);
        notificationEntity.setActivitySkip(GroupChatActivity.class);
        return notificationEntity;
    }

    /**
     * 解析病例有变化推送的消息
     */
    private NotificationEntity parsePatientChangeMessage(Context context) throws JSONException {
        // Builds a fixed notification: the app name as title, the push's outer msg as body, and
        // MainActivity opened with selectState 40. No data from the decrypted payload is used.
        NotificationEntity entity = new NotificationEntity();
        IMessageRebuild message = new IMessageRebuild();
        message.message = msg;
        entity.setMsg(message);
        entity.setTitle(context.getString(R.string.app_name));
        Bundle bundle = new Bundle();
        bundle.putInt("selectState", 40);
        entity.setExtras(bundle);
        entity.setActivitySkip(MainActivity.class);
        return entity;
    }

    /**
     * 定时推送的消息
     */
    private NotificationEntity parsePushTimerMessage(Context context, JSONObject jsonObject) throws JSONException {
        // The title is the app name and the body is the outer msg; the decrypted "module" value
        // alone chooses which screen the notification opens.
        NotificationEntity entity = new NotificationEntity();
        SocketItemVo socketItemVo = new SocketItemVo();
        IMessageRebuild message = new IMessageRebuild();
        message.message = msg;
        entity.setMsg(message);
        entity.setTitle(context.getString(R.string.app_name));
        // getString throws JSONException when "module" is absent, which the caller's catch turns
        // into no notification.
        socketItemVo.setModule(jsonObject.getString("module"));
        // A module matching none of the three constants leaves the target activity unset on the
        // entity.
        if (jsonObject.getString("module") != null && jsonObject.getString("module").equals(MessageOptionValue.Community_Doctor_Train_Expire)) {

            entity.setActivitySkip(TrainExpiredActivity.class);

        } else if (jsonObject.getString("module").equals(MessageOptionValue.Community_Doctor_Health_Warning)) {

            entity.setActivitySkip(HealthWarningMessageActivity.class);

        } else if (jsonObject.getString("module").equals(MessageOptionValue.Community_Doctor_Service_Package_Hd_Serv)) {

            entity.setActivitySkip(BundlingServiceActivity.class);

        }
        return entity;
    }
}
