/*
 * Turns JSON frames from the chat WebSocket into stored rows, replies to the server, dispatched UI
 * events, notifications and red-point read marks. Incoming chat, question, secretary and group
 * messages are dropped when their method exceeds the configured maximum or their remote id is
 * already stored. Otherwise they are acknowledged with a receive receipt and persisted through
 * saveChat, saveSecretary or the group snapshot helpers, which keep per-conversation snapshots and
 * unread counts. Module and patient-list pushes are decrypted, acknowledged and stored, and they
 * and health-warning lists update red points that depend on the top Activity. Replies go out
 * through NewChatConnector, results through SocketEventDispatcher, and
 * SocketSoundAndVibrateControl supplies the open chatter and the sound cue.
 */
package com.elvonia.sq.doctor.service;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.ElvoniaSecretaryActivity;
import com.elvonia.sq.doctor.activity.ExpertBookingInforActivity;
import com.elvonia.sq.doctor.activity.ExpertBuyActivity;
import com.elvonia.sq.doctor.activity.ExpertDetailActivity;
import com.elvonia.sq.doctor.activity.ExpertHospitalActivity;
import com.elvonia.sq.doctor.activity.ExpertHospitalDetailActivity;
import com.elvonia.sq.doctor.activity.ExpertListActivity;
import com.elvonia.sq.doctor.activity.ExpertServiceWebActivity;
import com.elvonia.sq.doctor.activity.GroupChatActivity;
import com.elvonia.sq.doctor.activity.HealthWarningMessageActivity;
import com.elvonia.sq.doctor.activity.MyDoctorTeamCreateActivity;
import com.elvonia.sq.doctor.activity.MyDoctorTeamCreateConfirmActivity;
import com.elvonia.sq.doctor.activity.MyDoctorTeamInviteDocActivity;
import com.elvonia.sq.doctor.activity.MyDoctorTeamInviteListActivity;
import com.elvonia.sq.doctor.activity.MyDoctorTeamLabelActivity;
import com.elvonia.sq.doctor.activity.MyDoctorTeamListActivity;
import com.elvonia.sq.doctor.activity.MyPeerActivity;
import com.elvonia.sq.doctor.activity.PatientChatActivity;
import com.elvonia.sq.doctor.activity.PatientListActivity;
import com.elvonia.sq.doctor.activity.PayByPatientActivity;
import com.elvonia.sq.doctor.activity.PaymentRecordDetailActivity;
import com.elvonia.sq.doctor.activity.PeerAddRequestActivity;
import com.elvonia.sq.doctor.activity.PeerChatActivity;
import com.elvonia.sq.doctor.activity.QuestionChatActivity;
import com.elvonia.sq.doctor.activity.RemindMassageActivity;
import com.elvonia.sq.doctor.activity.SignRecordActivity;
import com.elvonia.sq.doctor.bean.BundlingServiceVo;
import com.elvonia.sq.doctor.bean.DoctorTeamMessage;
import com.elvonia.sq.doctor.bean.MarkReadVo;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.bean.Question;
import com.elvonia.sq.doctor.bean.RemindMessageVo;
import com.elvonia.sq.doctor.bean.SocketItemVo;
import com.elvonia.sq.doctor.bean.SocketTransferItemVo;
import com.elvonia.sq.doctor.bean.SocketTransferTreatment;
import com.elvonia.sq.doctor.bean.SocketTransferVo;
import com.elvonia.sq.doctor.bean.VacineRemindMessageVo;
import com.elvonia.sq.doctor.contants.ChatType;
import com.elvonia.sq.doctor.contants.GroupListType;
import com.elvonia.sq.doctor.contants.MessageOptionType;
import com.elvonia.sq.doctor.contants.MessageOptionValue;
import com.elvonia.sq.doctor.dao.bean.ElvoniaSecretaryRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.dao.bean.PatientItem;
import com.elvonia.sq.doctor.dao.bean.SecretaryItem;
import com.elvonia.sq.doctor.dao.imp.ElvoniaSecretaryDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageRecordDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageSnapShotDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.MyPeerDbOperator;
import com.elvonia.sq.doctor.dao.imp.PatientFollowDbOperator;
import com.elvonia.sq.doctor.dao.imp.PatientHistorySignDbOperator;
import com.elvonia.sq.doctor.dao.imp.PatientSignDbOperator;
import com.elvonia.sq.doctor.dao.imp.QuestionDbOperator;
import com.elvonia.sq.doctor.dao.imp.ReadMarkDbOperator;
import com.elvonia.sq.doctor.dao.imp.RemindMessageDbOperator;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.notification.ElvoniaNotificationManager;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance owns one DB operator per table and shares the connector, sound control and
 * dispatcher passed to it. The two dateline trackers are the only fields changed after
 * construction. The synchronized save methods therefore serialise writes within one instance, not
 * across instances.
 */
public class SocketResultParse {
    private DoctorApplication app;
    private NewChatConnector newChatConnector;
    private SocketSoundAndVibrateControl soundAndVibrateControl;
    private SocketEventDispatcher eventDispatcher;

    /**
     * Largest dateline seen among history entries whose action is send, for method 11 and method
     * 14 respectively. parseHistoryMessage only ever raises them: datelines 50, 80 and 70 in that
     * order leave 80.
     */
    private long last11MsgTime;
    private long last14MsgTime;

    private IMessageRecordDbOperatorRebuild recordDbOperator;
    private IMessageSnapShotDbOperatorRebuild snapShotDbOperator;
    private ElvoniaSecretaryDbOperatorRebuild secretaryDbOperator;
    private QuestionDbOperator questionDbOperator;
    private PatientSignDbOperator patientSignDbOperator;
    private PatientFollowDbOperator patientFollowDbOperator;
    private PatientHistorySignDbOperator patientHistorySignDbOperator;
    private MyPeerDbOperator peerDbOperator;
    private ReadMarkDbOperator readMarkDbOperator;
    private RemindMessageDbOperator remindMessageDbOperator;

    /**
     * The app singleton is fetched first because every DB operator is built on it. The connector
     * is used for replies and group lookups, the sound control for the open chatter and cues, and
     * the dispatcher for all listener events.
     */
    public SocketResultParse(NewChatConnector connector, SocketSoundAndVibrateControl control, SocketEventDispatcher dispatcher) {
        app = DoctorApplication.getApp();
        newChatConnector = connector;
        soundAndVibrateControl = control;
        eventDispatcher = dispatcher;
        recordDbOperator = new IMessageRecordDbOperatorRebuild(app);
        snapShotDbOperator = new IMessageSnapShotDbOperatorRebuild(app);
        secretaryDbOperator = new ElvoniaSecretaryDbOperatorRebuild(app);
        questionDbOperator = new QuestionDbOperator(app);
        patientSignDbOperator = new PatientSignDbOperator(app);
        patientFollowDbOperator = new PatientFollowDbOperator(app);
        patientHistorySignDbOperator = new PatientHistorySignDbOperator(app);
        peerDbOperator = new MyPeerDbOperator(app);
        readMarkDbOperator = new ReadMarkDbOperator(app);
        remindMessageDbOperator = new RemindMessageDbOperator(app);
    }

    /**
     * Maps a one-to-one chat frame to a received message row. The sender fields come from uid,
     * username and type, and the receiver is always the logged-in doctor, whose uid is also the
     * owner. role is fixed to 0, the same value parseMessage passes when checking for a stored
     * duplicate.
     */
    private IMessageRebuild getIMessage(JSONObject object) {
        int to_uid = app.getAccount().doctoruid;
        IMessageRebuild iMessage = new IMessageRebuild();
        iMessage.role = 0;
        iMessage.remoteId = object.optLong("record_global_id");
        iMessage.message = object.optString("message");
        iMessage.pic = object.optString("pic");
        iMessage.voice = object.optString("voice");
        iMessage.voiceLength = object.optInt("voicelength");
        iMessage.method = object.optInt("method");
        iMessage.dateline = object.optLong("dateline");
        // A frame without a dateline gets the current time in milliseconds times ten, the scale
        // used for every local dateline in this class; 1000 ms becomes 10000. saveChat divides
        // such values by 10000 to get seconds.
        if (iMessage.dateline == 0) {
            iMessage.dateline = System.currentTimeMillis() * 10;
        }
        iMessage.owner = to_uid;
        iMessage.qid = object.optInt("qid");

        iMessage.fromUsername = object.optString("username");
        iMessage.fromUid = object.optInt("uid");
        iMessage.fromType = object.optInt("type");
        iMessage.toUsername = app.getAccount().doctorname;
        iMessage.toUid = to_uid;
        // Type 3 is the type this class gives the logged-in account. parsePullHistoryIMessage
        // treats uid equal to the account with type 3 as self-sent, and every receipt carries type
        // 3.
        iMessage.toType = 3;
        return iMessage;
    }

    /**
     * Replays the missed messages stored under the history key in ascending numeric key order,
     * then plays one sound if anything is left. A key that is not a decimal number makes
     * Long.parseLong throw NumberFormatException from inside the sort.
     */
    public void parseHistoryMessage(JSONObject jsonObject) throws JSONException {
        jsonObject = jsonObject.getJSONObject(MessageOptionValue.Option_History);
        Iterator<String> it = jsonObject.keys();
        List<String> keys = new ArrayList<>();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        // Keys are compared as longs, not as strings: a string sort would put 10 before 9, while
        // this one gives 9, 10, so older records are handled first.
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                long l_l = Long.parseLong(lhs);
                long r_l = Long.parseLong(rhs);
                if (l_l > r_l) {
                    return 1;
                } else if (l_l < r_l) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        // Walks from the end so that keys.remove(i) never shifts an entry still to be visited.
        // Entries above the supported method are dropped here, so neither the second pass nor the
        // final sound check sees them.
        for (int i = keys.size() - 1; i > -1; i--) {
            JSONObject object = jsonObject.getJSONObject(keys.get(i));
            if (object.optInt("method") > app.getConfiguration().getMaxMethod()) {
                keys.remove(i);
                continue;
            }
            String action = object.optString("action");
            if (MessageOptionValue.Option_Send.equalsIgnoreCase(action)) {
                // Only send entries feed the two trackers; secretary and error entries never move
                // them.
                if (object.optInt("method") == 11) {
                    long dateline = object.optLong("dateline");
                    if (dateline > last11MsgTime) {
                        last11MsgTime = dateline;
                    }
                } else if (object.optInt("method") == 14) {
                    long dateline = object.optLong("dateline");
                    if (dateline > last14MsgTime) {
                        last14MsgTime = dateline;
                    }
                }
            }
        }
        // Second pass in ascending key order so older messages are stored and dispatched first. It
        // uses an Iterator because entries are removed during the walk, which a for-each loop over
        // the list would reject with ConcurrentModificationException.
        Iterator<String> keyIterator = keys.iterator();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            JSONObject object = jsonObject.getJSONObject(key);
            String action = object.optString("action");
            if (MessageOptionValue.Option_Send.equalsIgnoreCase(action)) {
                // parseMessage returns true when it skipped the frame (unsupported method, stored
                // duplicate, or method 28 from an unsigned sender). Removing those keys leaves
                // only stored messages counting toward the sound.
                if (parseMessage(object, true)) {
                    keyIterator.remove();
                }
            } else if (MessageOptionValue.Option_Xiaomi.equalsIgnoreCase(action)) {
                // Same convention for secretary frames: a stored duplicate returns true and is
                // removed.
                if (parseSecretaryMessage(object)) {
                    keyIterator.remove();
                }
            } else if (MessageOptionValue.Option_Error.equalsIgnoreCase(action)) {
                // Error entries are passed on but not removed. Entries with any other action are
                // neither parsed nor removed, so both still count as leftovers for the sound
                // below.
                parseErrorMessgae(object);
            }
        }
        // One cue for the whole batch rather than one per message; it fires only if at least one
        // key survived the filtering above.
        if (keys.size() != 0) {
            soundAndVibrateControl.dealSoundAndVibrate(true, true);
        }
    }

    /**
     * Returns true when the frame was ignored and false when it was stored, the convention
     * parseHistoryMessage relies on when pruning its key list.
     */
    public boolean parseMessage(JSONObject jsonObject, boolean isHistoryMessage) throws JSONException {
        if (jsonObject.optInt("method") > app.getConfiguration().getMaxMethod()) {
            return true;
        }
        IMessageRebuild iMessage = getIMessage(jsonObject);
        // remoteId 0 means the frame had no record_global_id, and such frames are never treated as
        // duplicates. A non-zero id already in the record table is skipped without sending a
        // receipt.
        if (iMessage.remoteId != 0 && recordDbOperator.queryIMessageRecordRemoteIdExist(iMessage.remoteId, iMessage.role)) {
            return true;
        }
        // A method 28 message outside a question (qid 0) is kept only when its sender is a signed
        // patient. parsePullHistoryIMessage applies the same rule to pulled history.
        if (iMessage.method == 28 && iMessage.qid == 0 && !patientSignDbOperator.querySignPatientExists(iMessage.fromUid, 0)) {
            return true;
        }
        // The receipt carries the frame's id field, not record_global_id, and is sent before
        // saving. If the socket is closed, sendReceiveConfirmation only logs and the message is
        // still stored.
        sendReceiveConfirmation(jsonObject.optInt("id"));
        saveChat(true, iMessage);
        return false;
    }

    /**
     * Same return convention as parseMessage. Secretary frames use their id field both as the
     * duplicate key and for the receipt. The sender's type field is kept as webSecretaryType while
     * fromType is fixed to 0.
     */
    public boolean parseSecretaryMessage(JSONObject jsonObject) {
        if (jsonObject.optInt("method") > app.getConfiguration().getMaxMethod()) {
            return true;
        }
        ElvoniaSecretaryRebuild secretary = new ElvoniaSecretaryRebuild();
        secretary.role = 0;
        secretary.remoteId = jsonObject.optLong("id");
        if (secretary.remoteId != 0 && secretaryDbOperator.queryIMessageRecordRemoteIdExist(secretary.remoteId, secretary.role)) {
            return true;
        }
        secretary.message = jsonObject.optString("message");
        secretary.pic = jsonObject.optString("pic");
        secretary.voice = jsonObject.optString("voice");
        secretary.voiceLength = jsonObject.optInt("voicelength");
        secretary.method = jsonObject.optInt("method");
        secretary.dateline = jsonObject.optLong("dateline");
        if (secretary.dateline == 0) {
            secretary.dateline = System.currentTimeMillis() * 10;
        }
        secretary.owner = app.getAccountUid();
        secretary.qid = jsonObject.optInt("qid");

        secretary.fromUsername = jsonObject.optString("username");
        secretary.fromUid = jsonObject.optInt("uid");
        secretary.fromType = 0;

        secretary.toUsername = app.getAccount().doctorname;
        secretary.toUid = app.getAccountUid();
        secretary.toType = 3;
        secretary.webSecretaryType = jsonObject.optInt("type");

        sendReceiveConfirmation(jsonObject.optInt("id"));
        saveSecretary(true, secretary);

        // A system notification is raised only while the app is in the background and an Activity
        // is still tracked as top, because the notification manager is created from it. Its count
        // is the secretary table's unread total after the insert above.
        if (!app.getAppActLifecycleCallbacks().isRunOnForeGround()) {
            Activity topActivity = app.getTopActivity();
            if (topActivity != null) {
                ElvoniaNotificationManager.getInstance(topActivity).showMessageNotification(topActivity, "安好小秘", secretaryDbOperator.queryUnreadMsgNum(), secretary, ElvoniaSecretaryActivity.class, null);
            }
        }
        return false;
    }

    /**
     * Replays unread group messages under the unread key as Option_Send group frames, in ascending
     * numeric key order, and plays one sound when any remain. Return values of parseGroupMessage
     * are ignored, so every entry with a supported method counts toward the sound.
     */
    public void parseGroupHistoryMessage(JSONObject jsonObject) throws JSONException {
        jsonObject = jsonObject.getJSONObject(MessageOptionValue.Group_Option_UnRead);
        Iterator<String> it = jsonObject.keys();
        List<String> keys = new ArrayList<>();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                long l_l = Long.parseLong(lhs);
                long r_l = Long.parseLong(rhs);
                if (l_l > r_l) {
                    return 1;
                } else if (l_l < r_l) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        // Removing index i and then decrementing i keeps the loop on the entry that slid into that
        // slot. For keys [5, 6, 7] with 6 unsupported, 7 is visited next, now at index 1.
        for (int i = 0; i < keys.size(); i++) {
            if (jsonObject.optJSONObject(keys.get(i)).optInt("method") > app.getConfiguration().getMaxMethod()) {
                keys.remove(i);
                i--;
                continue;
            }
            parseGroupMessage(MessageOptionType.Option_Send, jsonObject.getJSONObject(keys.get(i)));
        }
        if (keys.size() != 0) {
            soundAndVibrateControl.dealSoundAndVibrate(true, true);
        }
    }

    /**
     * Applies one group operation to records, snapshots and listeners according to
     * messageOptionType. Option_Send returns the stored local group snapshot (or null), an
     * unsupported method returns a marker snapshot, and every other type returns null. Any
     * exception, such as a missing member or group field, is caught and logged, and work already
     * done before it stays in place.
     */
    public IMessageSnapshotRebuild parseGroupMessage(MessageOptionType messageOptionType, JSONObject jsonObject) {
        IMessageSnapshotRebuild loacl_groupIMessage = null;
        // Nothing is stored, acknowledged or dispatched for an unsupported method; the caller only
        // receives a group-typed snapshot (msgType 5) with disturb set to 1.
        if (jsonObject.optInt("method") > app.getConfiguration().getMaxMethod()) {
            loacl_groupIMessage = new IMessageSnapshotRebuild();
            loacl_groupIMessage.disturb = 1;
            loacl_groupIMessage.msgType = 5;
            return loacl_groupIMessage;
        }
        IMessageSnapshotRebuild groupIMessage = new IMessageSnapshotRebuild();
        groupIMessage.owner = app.getAccountUid();
        groupIMessage.msgType = 5;
        try {
            switch (messageOptionType) {
                // Another member added people. The notice is stored as a chat record first, then
                // judgeQueryOrUpdateGroupMessage either asks the server for the group or merges
                // the new members into the cached member map. getString throws JSONException when
                // member is missing, which skips both steps.
                case Option_Add:
                    groupIMessage.groupAction = MessageOptionValue.Group_Option_Add_Success;
                    groupIMessage.fromType = jsonObject.optInt("type");
                    groupIMessage.fromUid = jsonObject.optInt("uid");
                    groupIMessage.message = jsonObject.optString("message");
                    groupIMessage.dateline = jsonObject.optLong("dateline");
                    groupIMessage.groupId = jsonObject.optInt("groupid");
                    groupIMessage.member = jsonObject.getString("member");
                    recordDbOperator.insertIMessageRecord(groupIMessage);
                    judgeQueryOrUpdateGroupMessage(groupIMessage, messageOptionType, false);
                    break;
                // The Success types answer this account's own requests. Most of them only hand
                // data to listeners and write nothing here; Add_Success stamps local time instead
                // of a server dateline.
                case Option_Add_Success:
                    groupIMessage.groupAction = MessageOptionValue.Group_Option_Add_Success;
                    groupIMessage.fromType = jsonObject.optInt("type");
                    groupIMessage.fromUid = jsonObject.optInt("uid");
                    groupIMessage.message = jsonObject.optString("message");
                    groupIMessage.dateline = System.currentTimeMillis() * 10;
                    groupIMessage.groupId = jsonObject.optInt("groupid");
                    groupIMessage.member = jsonObject.getString("member");
                    eventDispatcher.dispatchOnGroupOption(true, messageOptionType, groupIMessage, null);
                    break;
                // A removal is stored as a record only when the removed member is this account
                // (to_type 3 and to_uid equal to the account uid). The same test is passed on so
                // listeners hear about it immediately, before any snapshot update.
                case Option_Del:
                    groupIMessage.groupAction = MessageOptionValue.Group_Option_Del;
                    groupIMessage.fromType = jsonObject.optInt("type");
                    groupIMessage.fromUid = jsonObject.optInt("uid");
                    groupIMessage.toType = jsonObject.optInt("to_type");
                    groupIMessage.toUid = jsonObject.optInt("to_uid");
                    groupIMessage.message = jsonObject.optString("message");
                    groupIMessage.groupName = jsonObject.optString("groupname");
                    groupIMessage.groupId = jsonObject.optInt("groupid");
                    groupIMessage.dateline = jsonObject.optLong("dateline");
                    if (groupIMessage.toType == 3 && groupIMessage.toUid == app.getAccountUid()) {
                        recordDbOperator.insertIMessageRecord(groupIMessage);
                    }
                    judgeQueryOrUpdateGroupMessage(groupIMessage, messageOptionType, groupIMessage.toType == 3 && groupIMessage.toUid == app.getAccountUid() ? true : false);
                    break;
                case Option_Del_Success:
                    groupIMessage.groupAction = MessageOptionValue.Group_Option_Del_Success;
                    groupIMessage.fromType = jsonObject.optInt("type");
                    groupIMessage.fromUid = jsonObject.optInt("uid");
                    groupIMessage.toType = jsonObject.optInt("to_type");
                    groupIMessage.toUid = jsonObject.optInt("to_uid");
                    groupIMessage.message = jsonObject.optString("message");
                    groupIMessage.groupName = jsonObject.optString("groupname");
                    groupIMessage.groupId = jsonObject.optInt("groupid");
                    groupIMessage.dateline = jsonObject.optLong("dateline");
                    eventDispatcher.dispatchOnGroupOption(true, messageOptionType, groupIMessage, null);
                    break;
                // Disturb_Success, like Nickname_Success and ShowNickname_Success below, copies
                // nothing from the frame; only the action code and the owner reach listeners.
                case Option_Disturb_Success:
                    groupIMessage.groupAction = MessageOptionValue.Group_Option_Disturb_Success;
                    eventDispatcher.dispatchOnGroupOption(true, messageOptionType, groupIMessage, null);
                    break;
                // The only group type dispatched with success false. Like the case above, it reads
                // no fields from the frame.
                case Option_Group_Contact_Fail:
                    groupIMessage.groupAction = MessageOptionValue.Group_Option_Contact;
                    eventDispatcher.dispatchOnGroupOption(false, messageOptionType, groupIMessage, null);
                    break;
                case Option_Group_Contact_Change:
                    groupIMessage.groupAction = MessageOptionValue.Group_Option_Contact_Change;
                    groupIMessage.groupId = jsonObject.optInt("groupid");
                    groupIMessage.dateline = jsonObject.optLong("dateline");
                    eventDispatcher.dispatchOnGroupOption(true, messageOptionType, groupIMessage, null);
                    break;
                // Builds one snapshot per group in the contact object. The object's keys are not
                // used, only the groupid inside each value. Every entry gets this account as
                // owner, msgType 5 and msgListDisplay 0, and the whole list goes to listeners in
                // one dispatch without touching the database.
                case Option_Group_Contact:
                    groupIMessage.groupAction = MessageOptionValue.Group_Option_Contact;
                    List<IMessageSnapshotRebuild> groupList = new ArrayList<IMessageSnapshotRebuild>();
                    JSONObject objectContact = jsonObject.getJSONObject(MessageOptionValue.Group_Option_Contact);
                    Iterator<String> keys = objectContact.keys();
                    JSONObject objectGroup;
                    IMessageSnapshotRebuild iMessage;
                    while (keys.hasNext()) {
                        objectGroup = objectContact.getJSONObject(keys.next());
                        iMessage = new IMessageSnapshotRebuild();
                        iMessage.groupAction = MessageOptionValue.Group_Option_Contact;
                        iMessage.groupId = objectGroup.optInt("groupid");
                        iMessage.groupName = objectGroup.optString("groupname");
                        iMessage.groupOwner = objectGroup.optInt("owner");
                        iMessage.groupOwnerName = objectGroup.optString("ownername");
                        iMessage.maxUser = objectGroup.optInt("maxUser");
                        iMessage.member = objectGroup.optString("member");
                        iMessage.latitude = objectGroup.optString("latitude");
                        iMessage.longitude = objectGroup.optString("longitude");
                        // shownickname may arrive as a boolean or a number. true (or the string
                        // true) gives 1; anything else falls back to optInt, so 1 stays 1 and
                        // false or a missing value gives 0.
                        iMessage.displayMemberName = objectGroup.optBoolean("shownickname") ? 1 : objectGroup.optInt("shownickname");
                        iMessage.owner = groupIMessage.owner;
                        iMessage.msgListDisplay = 0;
                        iMessage.msgType = 5;
                        groupList.add(iMessage);
                    }
                    eventDispatcher.dispatchOnGroupOption(true, messageOptionType, groupIMessage, groupList);
                    break;
                // Carries full group info. This is the only type for which
                // queryOrUpdateSnapShotRecord inserts a new snapshot when none is cached;
                // otherwise it updates the cached one. Local time is used as the dateline.
                case Option_Group_Success:
                    groupIMessage.groupAction = MessageOptionValue.Group_Option_Group_Success;
                    groupIMessage.disturb = jsonObject.optInt("disturb");
                    groupIMessage.groupId = jsonObject.optInt("groupid");
                    groupIMessage.groupName = jsonObject.optString("groupname");
                    groupIMessage.latitude = jsonObject.optString("latitude");
                    groupIMessage.longitude = jsonObject.optString("longitude");
                    groupIMessage.maxUser = jsonObject.optInt("maxUser");
                    groupIMessage.member = jsonObject.optString("member");
                    groupIMessage.groupOwner = jsonObject.optInt("owner");
                    groupIMessage.method = jsonObject.optInt("method");
                    groupIMessage.groupOwnerName = jsonObject.optString("ownername");
                    groupIMessage.displayMemberName = jsonObject.optInt("shownickname");
                    groupIMessage.contact = jsonObject.optInt("contact");
                    groupIMessage.nickname = app.getAccount().doctorname;
                    groupIMessage.dateline = System.currentTimeMillis() * 10;
                    queryOrUpdateSnapShotRecord(messageOptionType, groupIMessage);
                    eventDispatcher.dispatchOnGroupOption(true, messageOptionType, groupIMessage, null);
                    break;
                // A rename by another member is stored as a record. It then goes through the same
                // cache check as Option_Add, so a cached snapshot is updated with the new
                // groupName and dateline.
                case Option_Name_Change:
                    groupIMessage.groupAction = MessageOptionValue.Group_Option_Name_Change_Success;
                    groupIMessage.fromType = jsonObject.optInt("type");
                    groupIMessage.fromUid = jsonObject.optInt("uid");
                    groupIMessage.fromUsername = jsonObject.optString("username");
                    groupIMessage.message = jsonObject.optString("message");
                    groupIMessage.groupId = jsonObject.optInt("groupid");
                    groupIMessage.groupName = jsonObject.optString("groupname");
                    groupIMessage.dateline = jsonObject.optLong("dateline");
                    recordDbOperator.insertIMessageRecord(groupIMessage);
                    judgeQueryOrUpdateGroupMessage(groupIMessage, messageOptionType, false);
                    break;
                case Option_Name_Change_Success:
                    groupIMessage.groupAction = MessageOptionValue.Group_Option_Name_Change_Success;
                    groupIMessage.groupId = jsonObject.optInt("groupid");
                    eventDispatcher.dispatchOnGroupOption(true, messageOptionType, groupIMessage, null);
                    break;
                // Reply to creating a group. The fields are read from the nested group object and
                // only listeners receive them; no snapshot is written here.
                case Option_New_Success:
                    groupIMessage.groupAction = MessageOptionValue.Group_Option_New_Success;
                    JSONObject object = jsonObject.getJSONObject("group");
                    groupIMessage.groupId = object.optInt("groupid");
                    groupIMessage.groupName = object.optString("groupname");
                    groupIMessage.groupOwner = object.optInt("owner");
                    groupIMessage.groupOwnerName = object.optString("ownername");
                    groupIMessage.maxUser = object.optInt("maxUser");
                    groupIMessage.latitude = object.optString("latitude");
                    groupIMessage.longitude = object.optString("longitude");
                    eventDispatcher.dispatchOnGroupOption(true, messageOptionType, groupIMessage, null);
                    break;
                case Option_Nickname_Success:
                    groupIMessage.groupAction = MessageOptionValue.Group_Option_Nickname_Success;
                    eventDispatcher.dispatchOnGroupOption(true, messageOptionType, groupIMessage, null);
                    break;
                case Option_ShowNickname_Success:
                    groupIMessage.groupAction = MessageOptionValue.Group_Option_ShowNickname_Success;
                    eventDispatcher.dispatchOnGroupOption(true, messageOptionType, groupIMessage, null);
                    break;
                // A member left. The notice is stored, and queryOrUpdateSnapShotRecord later
                // removes the leaver from the cached member map under the key built from their
                // type and uid.
                case Option_Quit:
                    groupIMessage.groupAction = MessageOptionValue.Group_Option_Quit_Success;
                    groupIMessage.fromType = jsonObject.optInt("type");
                    groupIMessage.fromUid = jsonObject.optInt("uid");
                    groupIMessage.message = jsonObject.optString("message");
                    groupIMessage.dateline = jsonObject.optLong("dateline");
                    // Reuses the object variable declared in the New_Success case. Java allows
                    // this because all cases of a switch share one block scope, and the variable
                    // is assigned here before use.
                    object = jsonObject.getJSONObject("group");
                    groupIMessage.groupId = object.optInt("groupid");
                    groupIMessage.groupName = object.optString("groupname");
                    groupIMessage.groupOwner = object.optInt("owner");
                    groupIMessage.groupOwnerName = object.optString("ownername");
                    groupIMessage.maxUser = object.optInt("maxUser");
                    recordDbOperator.insertIMessageRecord(groupIMessage);
                    judgeQueryOrUpdateGroupMessage(groupIMessage, messageOptionType, false);
                    break;
                case Option_Quit_Success:
                    groupIMessage.groupAction = MessageOptionValue.Group_Option_Quit_Success;
                    groupIMessage.groupId = jsonObject.optInt("groupid");
                    groupIMessage.dateline = System.currentTimeMillis() * 10;
                    eventDispatcher.dispatchOnGroupOption(true, messageOptionType, groupIMessage, null);
                    break;
                // An incoming group chat message. fromType is fixed to 3 whatever the frame says,
                // the receipt uses the frame's id, and the record is inserted before the snapshot
                // lookup without any duplicate check.
                case Option_Send:
                    groupIMessage.remoteId = jsonObject.optLong("record_global_id");
                    groupIMessage.groupAction = MessageOptionValue.Group_Option_Send;
                    groupIMessage.fromUid = jsonObject.optInt("uid");
                    groupIMessage.fromUsername = jsonObject.optString("username");
                    groupIMessage.fromType = 3;
                    groupIMessage.dateline = jsonObject.optLong("dateline");
                    if (groupIMessage.dateline == 0) {
                        groupIMessage.dateline = System.currentTimeMillis() * 10;
                    }
                    groupIMessage.method = jsonObject.optInt("method");
                    groupIMessage.groupId = jsonObject.optInt("groupid");
                    groupIMessage.message = jsonObject.optString("message");
                    groupIMessage.pic = jsonObject.optString("pic");
                    groupIMessage.voice = jsonObject.optString("voice");
                    groupIMessage.voiceLength = jsonObject.optInt("voicelength");
                    sendReceiveConfirmation(jsonObject.optInt("id"));
                    recordDbOperator.insertIMessageRecord(groupIMessage);
                    loacl_groupIMessage = snapShotDbOperator.queryIMessageSnapshot(ChatType.Peer_Group_Chat, groupIMessage.groupId, 0);
                    // With no local snapshot the group is unknown on this device, so its details
                    // are requested from the server. No snapshot update, dispatch or notification
                    // happens, but the message itself is already saved.
                    if (loacl_groupIMessage == null) {
                        newChatConnector.sendGroupMessage(groupIMessage, MessageOptionType.Option_Group);
                    } else {
                        // The unread count grows only if the open conversation is not this group:
                        // a cached count of 2 gives 3. With the group open, missCount keeps its
                        // initial value when passed to updateIMessageSnapshot.
                        if (soundAndVibrateControl.getChatter() == null || soundAndVibrateControl.getChatter().groupId != groupIMessage.groupId) {
                            groupIMessage.missCount = loacl_groupIMessage.missCount + 1;
                        }
                        snapShotDbOperator.updateIMessageSnapshot(messageOptionType, groupIMessage);
                        eventDispatcher.dispatchOnGroupIMessage(true, messageOptionType, groupIMessage);
                        // Notifies only when the cached snapshot is not muted (disturb other than
                        // 1) and the app is in the background. The extras let GroupChatActivity
                        // open this group from the local list.
                        if (loacl_groupIMessage.disturb != 1 && !app.getAppActLifecycleCallbacks().isRunOnForeGround()) {
                            Bundle extras = new Bundle();
                            extras.putInt("groupId", loacl_groupIMessage.groupId);
                            extras.putString("groupname", loacl_groupIMessage.groupName);
                            extras.putSerializable("groupListType", GroupListType.GroupList_Local);
                            Activity topActivity = app.getTopActivity();
                            if (topActivity != null) {
                                ElvoniaNotificationManager.getInstance(topActivity).showMessageNotification(topActivity, loacl_groupIMessage.groupName, loacl_groupIMessage.missCount, groupIMessage, GroupChatActivity.class, extras);
                            }
                        }
                    }
                    break;
                // Server confirmation of this account's own group message. The row is found by
                // dateline and cid in both the record and snapshot tables and given its remote id.
                // The dispatch uses false because the message was sent, not received.
                case Option_Send_Success:
                    groupIMessage.groupAction = MessageOptionValue.Group_Option_Send;
                    groupIMessage.cid = jsonObject.optLong("cid");
                    groupIMessage.dateline = jsonObject.optLong("dateline");
                    if (groupIMessage.dateline == 0) {
                        groupIMessage.dateline = System.currentTimeMillis() * 10;
                    }
                    groupIMessage.remoteId = jsonObject.optLong("record_global_id");
                    recordDbOperator.updateIMessageMsgStatusToSuccess(groupIMessage.dateline, groupIMessage.cid, groupIMessage.remoteId);
                    snapShotDbOperator.updateIMessageMsgStatusToSuccess(groupIMessage.dateline, groupIMessage.cid, groupIMessage.remoteId);
                    eventDispatcher.dispatchOnGroupIMessage(false, messageOptionType, groupIMessage);
                    break;
                // Marks the local record failed by dateline and cid. Unlike Send_Success, the
                // snapshot table is not touched.
                case Option_Send_Fail:
                    groupIMessage.groupAction = MessageOptionValue.Group_Option_Send;
                    groupIMessage.dateline = jsonObject.optLong("dateline");
                    if (groupIMessage.dateline == 0) {
                        groupIMessage.dateline = System.currentTimeMillis() * 10;
                    }
                    groupIMessage.groupId = jsonObject.optInt("groupid");
                    groupIMessage.cid = jsonObject.optLong("cid");
                    recordDbOperator.updateIMessageMsgStatusToFail(groupIMessage.dateline, groupIMessage.cid);
                    eventDispatcher.dispatchOnGroupIMessage(false, messageOptionType, groupIMessage);
                    break;
            }
        } catch (Exception e) {
            // Catches every Exception, so a missing field, a database error or a failure in a
            // connector call only logs. The method still returns whatever loacl_groupIMessage
            // holds at that point.
            e.printStackTrace();
        }
        return loacl_groupIMessage;
    }

    /**
     * Stores each health-warning entry from the data array, updates the red points for pushed
     * lists and dispatches the whole list. Returns true only for
     * Option_Doctor_Health_Warning_List_Push containing an entry with status 3. A plain list, no
     * status-3 entry or a JSONException gives false, and entries saved before the exception stay
     * saved.
     */
    public boolean parseRemindMessage(MessageOptionType messageOptionType, JSONObject object) {
        try {
            JSONArray array = null;
            boolean isMark = false;
            array = object.getJSONArray("data");
            RemindMessageVo remindMessageVo = null;
            ArrayList<RemindMessageVo> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                remindMessageVo = new RemindMessageVo();
                JSONObject obj = array.getJSONObject(i);
                remindMessageVo.setHealthWarningId(obj.optInt("health_warning_id"));
                remindMessageVo.setHealthWarningType(obj.optInt("health_warning_type"));
                remindMessageVo.setUserId(obj.optInt("user_id"));
                remindMessageVo.setUserType(obj.optInt("user_type"));
                remindMessageVo.setUserName(obj.optString("user_name"));
                remindMessageVo.setUserImage(obj.optString("user_image"));
                remindMessageVo.setTitle(obj.optString("title"));
                remindMessageVo.setStatus(obj.optInt("status"));
                remindMessageVo.setStatusMsg(obj.optString("status_msg"));
                remindMessageVo.setAddTime(obj.optString("add_time"));
                remindMessageVo.setUntreatedNumber(obj.optInt("untreated_number"));
                list.add(remindMessageVo);
                boolean isSignPatient;
                // user_type 1 is looked up as a user uid and any other value as a family member
                // id, matching the two-argument form of querySignPatientExists used elsewhere in
                // this class.
                if (remindMessageVo.getUserType() == 1) {
                    isSignPatient = patientSignDbOperator.querySignPatientExists(remindMessageVo.getUserId(), 0);//是签约用户
                } else {
                    isSignPatient = patientSignDbOperator.querySignPatientExists(0, remindMessageVo.getUserId());//是签约家属
                }
                // For signed patients, an existing reminder row for that user and type is updated
                // in place, so each signed user keeps one row. Unsigned entries are inserted every
                // time, which can add a new row per push.
                if (isSignPatient) {//签约
                    if (remindMessageDbOperator.queryMessageExists(MessageOptionValue.Doctor_Health_Warning_List, remindMessageVo.getUserId(), remindMessageVo.getUserType())) {//存在提醒用户更新status
                        remindMessageDbOperator.updatePatientRemind(MessageOptionValue.Doctor_Health_Warning_List, remindMessageVo);
                    } else {//不存在提醒用户加入db
                        saveRemindMessage(MessageOptionType.Option_Doctor_Health_Warning_List, remindMessageVo);
                    }
                } else {//未签约直接加入DB
                    saveRemindMessage(MessageOptionType.Option_Doctor_Health_Warning_List, remindMessageVo);
                }
                // Status 3 is the value this method treats as a warning. It alone sets isMark and
                // produces the true return value below.
                if (remindMessageVo.getStatus() == 3) {//判断用户是否预警
                    isMark = true;
                }
            }
            // For a push, point (1,2) is cleared when RemindMassageActivity or
            // HealthWarningMessageActivity is on top and set otherwise. Point (2,3) is cleared
            // only on HealthWarningMessageActivity. The last argument is 0 to clear and 1 to show,
            // the same convention the team module uses.
            if (messageOptionType.equals(MessageOptionType.Option_Doctor_Health_Warning_List_Push)) {
                if (isMark) {
                    Activity topActivity = app.getTopActivity();
                    // getClass().isAssignableFrom(X.class) is true when X.class is the top
                    // Activity's own class or a subclass of it.
                    if (topActivity != null && (topActivity.getClass().isAssignableFrom(RemindMassageActivity.class) || topActivity.getClass().isAssignableFrom(HealthWarningMessageActivity.class))) {
                        readMarkDbOperator.updatePointStatus(1, 2, 0);
                    } else {
                        readMarkDbOperator.updatePointStatus(1, 2, 1);
                    }
                    if (topActivity != null && topActivity.getClass().isAssignableFrom(HealthWarningMessageActivity.class)) {
                        readMarkDbOperator.updatePointStatus(2, 3, 0);
                    } else {
                        readMarkDbOperator.updatePointStatus(2, 3, 1);
                    }
                } else {
                    // Without any warning entry, both points are cleared whatever screen is
                    // showing.
                    readMarkDbOperator.updatePointStatus(1, 2, 0);
                    readMarkDbOperator.updatePointStatus(2, 3, 0);
                }
                eventDispatcher.dispatchOnRemindMsg(MessageOptionType.Option_Doctor_Health_Warning_List_Push, list);
            } else {
                eventDispatcher.dispatchOnRemindMsg(MessageOptionType.Option_Doctor_Health_Warning_List, list);
            }
            // The list is scanned again rather than reusing isMark; the answer is the same, true
            // as soon as one entry has status 3.
            if (messageOptionType.equals(MessageOptionType.Option_Doctor_Health_Warning_List_Push)) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getStatus() == 3) {
                        return true;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 解析用户预警列表
     */
    public void parseUserRemindListMessage(MessageOptionType messageOptionType, JSONObject jsonObject) {
        // Builds the list for one user's warnings. A frame with a 201 key is dispatched as an
        // empty list. Otherwise every element of data becomes an entry, without untreated_number,
        // and nothing is stored. A JSONException only logs, and listeners then receive nothing.
        try {
            RemindMessageVo remindMessageVo = null;
            ArrayList<RemindMessageVo> list = new ArrayList<>();
            if (jsonObject.has("201")) {
                eventDispatcher.dispatchOnRemindMsg(messageOptionType, list);
                return;
            }
            JSONArray array = jsonObject.getJSONArray("data");
            list.clear();

            for (int i = 0; i < array.length(); i++) {
                remindMessageVo = new RemindMessageVo();
                remindMessageVo.setHealthWarningId(array.getJSONObject(i).optInt("health_warning_id"));
                remindMessageVo.setHealthWarningType(array.getJSONObject(i).optInt("health_warning_type"));
                remindMessageVo.setUserId(array.getJSONObject(i).optInt("user_id"));
                remindMessageVo.setUserType(array.getJSONObject(i).optInt("user_type"));
                remindMessageVo.setUserName(array.getJSONObject(i).optString("user_name"));
                remindMessageVo.setUserImage(array.getJSONObject(i).optString("user_image"));
                remindMessageVo.setTitle(array.getJSONObject(i).optString("title"));
                remindMessageVo.setStatus(array.getJSONObject(i).optInt("status"));
                remindMessageVo.setStatusMsg(array.getJSONObject(i).optString("status_msg"));
                remindMessageVo.setAddTime(array.getJSONObject(i).optString("add_time"));
                list.add(remindMessageVo);
            }
            eventDispatcher.dispatchOnRemindMsg(messageOptionType, list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The pushed vaccine reminder, whose receipt it sends and dispatches; null when it cannot be read or its receipt not sent. */
    public VacineRemindMessageVo parseVaccinceMessage(JSONObject jsonObject) {
        try {
            JSONObject object = jsonObject.getJSONObject("data");
            VacineRemindMessageVo vacineRemindMessageVo = new VacineRemindMessageVo();
            vacineRemindMessageVo.setId(object.optString("id"));
            vacineRemindMessageVo.setCount(object.optInt("count"));
            vacineRemindMessageVo.setTime(object.optString("time"));
            vacineRemindMessageVo.setDoctoruid(object.optString("doctoruid"));
            vacineRemindMessageVo.setStatus(object.optInt("status"));
            // The reply echoes the reminder's id, time and doctor uid with type 3. It goes out
            // before the dispatch, so listeners hear of the reminder only after the reply was
            // handed to the connector.
            Map<String, String> map = new HashMap<>();
            map.put("action", MessageOptionValue.Inoculation_Reply);
            map.put("uid", vacineRemindMessageVo.getDoctoruid());
            map.put("type", "3");
            map.put("id", vacineRemindMessageVo.getId());
            map.put("time", vacineRemindMessageVo.getTime());
            newChatConnector.msgPackAndSendMessage(map);
            eventDispatcher.dispatchOnRemindMsg(MessageOptionType.Option_Inoculation_Push, vacineRemindMessageVo);
            return vacineRemindMessageVo;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (WebsocketNotConnectedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /*拉取列表应答*/
    public void parsePullListData(String action, JSONObject jsonObject) {
        // Handles the reply to a list pull. data is a JSON array encrypted with 3DES and decrypted
        // with the same two-argument call dealServiceodule uses. Only the service-package action
        // becomes BundlingServiceVo items and is dispatched; any other action is decrypted and
        // parsed but dispatches nothing.
        String data;
        try {
            data = jsonObject.getString("data");
            data = Encryption.decrypt3DES(data, "");
            JSONArray array = new JSONArray(data);
            if (action.equals(MessageOptionValue.Community_Doctor_Service_Package_Hd_Serv)) {
                ArrayList<BundlingServiceVo> list = new ArrayList<>();
                BundlingServiceVo vo = null;
                for (int i = 0; i < array.length(); i++) {
                    vo = new BundlingServiceVo();
                    vo.setTitle(array.getJSONObject(i).optString("title"));
                    vo.setContent(array.getJSONObject(i).optString("content"));
                    vo.setPushtime(array.getJSONObject(i).optString("pushtime"));
                    vo.setType(array.getJSONObject(i).optInt("type"));
                    vo.setUser_id(array.getJSONObject(i).optString("user_id"));
                    vo.setUser_type(array.getJSONObject(i).optInt("user_type"));
                    list.add(vo);
                }
                eventDispatcher.dispatchPullListResult(MessageOptionType.Option_Service_Package_Hd_Serv, list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only error code 101 reaches the connector, as an ERROR_UNKNOWN RequestException carrying the
     * server's msg text; every other code is ignored.
     */
    public void parseErrorMessgae(JSONObject jsonObject) {
        if (jsonObject.optInt("code") == 101) {
            newChatConnector.onError(new RequestException(ErrorCode.ERROR_UNKNOWN, jsonObject.optString("msg")));
        }
    }

    /**
     * Handles a chat-history pull reply, where a 200 key marks success and anything else is
     * reported through dispatchOnError with status_msg. Entries with an unsupported method or an
     * already stored remote id are skipped. The rest are sorted, stored in one batch and
     * dispatched together.
     */
    public void parsePullHistoryIMessage(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("200")) {
            String to_username = jsonObject.optString("to_username");
            int to_uid = jsonObject.optInt("to_uid");
            int type = jsonObject.optInt("to_type");
            JSONObject object;
            IMessageRebuild iMessage;
            List<IMessageRebuild> messageList = new ArrayList<>();
            JSONArray array = jsonObject.optJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                object = array.getJSONObject(i);
                if (object.optInt("method") > app.getConfiguration().getMaxMethod()) {
                    continue;
                }
                iMessage = new IMessageRebuild();
                iMessage.remoteId = object.optLong("record_global_id");
                if (iMessage.remoteId != 0 && recordDbOperator.queryIMessageRecordRemoteIdExist(iMessage.remoteId, iMessage.role)) {
                    continue;
                }
                iMessage.message = object.optString("message");
                iMessage.pic = object.optString("pic");
                iMessage.voice = object.optString("voice");
                iMessage.voiceLength = object.optInt("voicelength");
                iMessage.method = object.optInt("method");
                iMessage.dateline = object.optLong("dateline");
                iMessage.qid = object.optInt("qid");
                iMessage.owner = app.getAccountUid();
                int fromUid = object.optInt("uid");
                int fromType = object.optInt("type");
                iMessage.fromUid = fromUid;
                iMessage.fromType = fromType;
                // A message this account sent (uid equals the account, type 3) takes the
                // envelope's to_username, to_uid and to_type as its receiver. Any other message is
                // addressed to the account with type 3, the same shape getIMessage produces.
                // Unlike getIMessage, a missing dateline is not replaced here.
                if (fromUid == app.getAccountUid() && fromType == 3) {
                    iMessage.fromUsername = app.getAccount().doctorname;
                    iMessage.toUsername = to_username;
                    iMessage.toUid = to_uid;
                    iMessage.toType = type;
                } else {
                    iMessage.fromUsername = object.optString("username");
                    iMessage.toUsername = app.getAccount().doctorname;
                    iMessage.toUid = app.getAccountUid();
                    iMessage.toType = 3;
                }
                // Same filter as parseMessage, written positively: method 28 with qid 0 is dropped
                // unless the sender is a signed patient.
                if (iMessage.method != 28 || iMessage.qid != 0 || patientSignDbOperator.querySignPatientExists(iMessage.fromUid, 0)) {
                    messageList.add(iMessage);
                }
            }
            // Collections.sort uses IMessageRebuild's own ordering. The sorted list is both what
            // is inserted and what listeners receive.
            Collections.sort(messageList);
            recordDbOperator.insertIMessageRecords(messageList);
            eventDispatcher.dispatchPullListResult(MessageOptionType.Option_Chat_History, messageList);
        } else {
            // A missing 200 key means the server refused the pull; only its status_msg is reported
            // and nothing is stored.
            eventDispatcher.dispatchOnError(new Exception(jsonObject.optString("status_msg")));
        }
    }

    /**
     * Stores one chat message and updates its conversation summary. Messages with qid above 0
     * belong to a question and update or create the question row; all others update the snapshot
     * keyed by the other party. Received messages may raise a notification in the background and
     * are always dispatched at the end. synchronized keeps two threads from reading and rewriting
     * the same snapshot or question at once.
     */
    public synchronized void saveChat(boolean isReceive, IMessageRebuild msg) {
        // The record row is written first in every case. Even a message whose question is unknown
        // and whose method is not 16 is kept in the record table.
        recordDbOperator.insertIMessageRecord(msg);
        if (msg.qid > 0) {//问答聊天记录
            Question question = questionDbOperator.queryQuestionByPid(msg.qid);
            if (question != null) {
                int replayType;
                if (isReceive) {
                    replayType = 2;
                } else {
                    replayType = 1;
                }
                // Preview text is the message text if present. Otherwise it is a fixed picture
                // label when pic is set, else a fixed voice label, so a message with none of them
                // is previewed as voice.
                String lastMsg = !TextUtils.isEmpty(msg.message) ? msg.message : !TextUtils.isEmpty(msg.pic) ? "[图片]" : "[语音]";
                boolean isUnRead = false;
                // Received messages count as unread unless that very question is open in the chat
                // screen; sent ones never do. replayType is 2 for received and 1 for sent
                // messages.
                if (isReceive && (soundAndVibrateControl.getChatter() == null || msg.qid != soundAndVibrateControl.getChatter().qid)) {//其他用户发的信息提示
                    isUnRead = true;
                }
                // Method 22 uses the longer updateLastMsg overload, with an extra argument 1
                // before cid; every other method uses the shorter one.
                if (msg.method == 22) {
                    questionDbOperator.updateLastMsg(msg.qid, lastMsg, msg.dateline, replayType, msg.method, isUnRead, 1, msg.cid, 0, msg.remoteId);
                } else {
                    questionDbOperator.updateLastMsg(msg.qid, lastMsg, msg.dateline, replayType, msg.method, isUnRead, msg.cid, 0, msg.remoteId);
                }
            } else {
                // An unknown question is created only from method 16, with missCount 1 and
                // replayType 2. Other methods for an unknown question leave question null, which
                // also suppresses the notification below.
                if (msg.method == 16) {
                    question = new Question();
                    question.role = 0;
                    question.remoteId = msg.remoteId;
                    question.cid = msg.cid;
                    question.method = msg.method;
                    question.msgStatus = msg.msgStatus;
                    question.missCount = 1;
                    question.owner = app.getAccountUid();
                    question.problemId = msg.qid;
                    question.content = msg.message;
                    question.uid = msg.fromUid;
                    question.username = msg.fromUsername;
                    // Datelines are milliseconds times ten, so dividing by 10000 yields seconds:
                    // 12345670000 becomes 1234567.
                    question.createTime = msg.dateline / 10000L;
                    question.lastMsg = msg.message;
                    question.lastMsgDateline = msg.dateline;
                    question.replayType = 2;
                    questionDbOperator.insertQuestion(question);
                }
            }
            if (question != null && isReceive && !app.getAppActLifecycleCallbacks().isRunOnForeGround()) {
                Bundle extras = new Bundle();
                extras.putInt("problem_id", msg.qid);
                extras.putInt("patientuid", msg.fromUid);
                extras.putString("patientname", msg.fromUsername);
                Activity topActivity = app.getTopActivity();
                if (topActivity != null) {
                    ElvoniaNotificationManager.getInstance(topActivity).showMessageNotification(topActivity, question.username, question.missCount, msg, QuestionChatActivity.class, extras);
                }
            }
        } else {
            // Non-question messages update a snapshot for the other party. The content and status
            // fields are copied from the message so the snapshot mirrors the newest one.
            IMessageSnapshotRebuild iMessageSnapshot = new IMessageSnapshotRebuild();
            iMessageSnapshot.role = msg.role;
            iMessageSnapshot.remoteId = msg.remoteId;
            iMessageSnapshot.cid = msg.cid;
            iMessageSnapshot.message = msg.message;
            iMessageSnapshot.pic = msg.pic;
            iMessageSnapshot.voice = msg.voice;
            iMessageSnapshot.voiceLength = msg.voiceLength;
            iMessageSnapshot.method = msg.method;
            iMessageSnapshot.dateline = msg.dateline;
            iMessageSnapshot.msgStatus = msg.msgStatus;
            iMessageSnapshot.owner = msg.owner;
            iMessageSnapshot.qid = msg.qid;

            // The other party is the sender for received messages and the receiver for sent ones.
            // Its type becomes msgType, which later selects the chat type for the lookup and the
            // notification target.
            if (isReceive) {
                iMessageSnapshot.usernameSnapshoot = msg.fromUsername;
                iMessageSnapshot.uidSnapshoot = msg.fromUid;
                iMessageSnapshot.typeSnapshoot = msg.fromType;
                iMessageSnapshot.msgType = msg.fromType;
            } else {
                iMessageSnapshot.usernameSnapshoot = msg.toUsername;
                iMessageSnapshot.uidSnapshoot = msg.toUid;
                iMessageSnapshot.typeSnapshoot = msg.toType;
                iMessageSnapshot.msgType = msg.toType;
            }
            // Only received messages change the unread count, through the sound control. The value
            // it sets is then added to the stored snapshot's count: a stored 3 plus a computed 1
            // is written as 4.
            if (isReceive) {
                soundAndVibrateControl.computeMissCountIncrease(iMessageSnapshot);
            }
            // The existing snapshot is found by the chat type derived from msgType and the other
            // party's uid. If none exists the new one is inserted; otherwise it is updated with
            // the combined count.
            IMessageSnapshotRebuild old_snapShot = snapShotDbOperator.queryIMessageSnapshot(ChatType.convertMsgType2ChatType(iMessageSnapshot.msgType), 0, iMessageSnapshot.uidSnapshoot);
            if (old_snapShot == null) {
                snapShotDbOperator.insertIMessageSnapshot(iMessageSnapshot);
            } else {
                iMessageSnapshot.missCount += old_snapShot.missCount;
                snapShotDbOperator.updateIMessageSnapshot(iMessageSnapshot);
            }
            if (isReceive && !app.getAppActLifecycleCallbacks().isRunOnForeGround()) {
                Bundle extras = new Bundle();
                Class<?> skipAct = null;
                // msgType 1 opens PatientChatActivity and 3 opens PeerChatActivity. Any other type
                // leaves skipAct null, and no notification is shown.
                switch (iMessageSnapshot.msgType) {
                    case 1:
                        extras.putInt("patientuid", msg.fromUid);
                        extras.putString("patientname", msg.fromUsername);
                        extras.putBoolean("notification_skip", true);
                        skipAct = PatientChatActivity.class;
                        break;
                    case 3:
                        extras.putInt("doctoruid", msg.fromUid);
                        extras.putString("doctorname", msg.fromUsername);
                        skipAct = PeerChatActivity.class;
                        break;
                }
                Activity topActivity = app.getTopActivity();
                if (topActivity != null && skipAct != null) {
                    ElvoniaNotificationManager.getInstance(topActivity).showMessageNotification(topActivity, msg.fromUsername, iMessageSnapshot.missCount, msg, skipAct, extras);
                }
            }
        }
        // Listeners hear only about received messages here; sent messages reach them through
        // updateMsgStatus when the server answers.
        if (isReceive) {
            eventDispatcher.dispatchOnIMessage(isReceive, true, msg);
        }
    }

    /**
     * Read status is computed by the sound control before the insert, so the stored row already
     * carries it. Only received secretary messages are dispatched.
     */
    public synchronized void saveSecretary(boolean isReceive, ElvoniaSecretaryRebuild secretary) {
        soundAndVibrateControl.computeSecretaryReadStatus(isReceive, secretary);
        secretaryDbOperator.insertSecretary(secretary);
        if (isReceive) {
            eventDispatcher.dispatchOnSecretaryIMessage(isReceive, secretary);
        }
    }

    /**
     * Stores a group message this account sent: the record is inserted, the group snapshot updated
     * as Option_Send, and listeners told with received false. Unlike the receive path there is no
     * missing-snapshot check and no notification.
     */
    public void saveGroupIMessage(IMessageSnapshotRebuild groupIMessage) {
        recordDbOperator.insertIMessageRecord(groupIMessage);
        snapShotDbOperator.updateIMessageSnapshot(MessageOptionType.Option_Send, groupIMessage);
        eventDispatcher.dispatchOnGroupIMessage(false, MessageOptionType.Option_Send, groupIMessage);
    }

    /**
     * 群操作消息：本地无群快照时向服务器请求群信息，否则更新快照
     *
     * @param groupIMessage
     * @param messageOptionType
     * @param isDeleteMsgForMe  被删除的是自己
     */
    private void judgeQueryOrUpdateGroupMessage(IMessageSnapshotRebuild groupIMessage, MessageOptionType messageOptionType, boolean isDeleteMsgForMe) {
        // With isDeleteMsgForMe set, listeners hear the option twice when a snapshot exists, once
        // before and once after the update. Without a snapshot they hear it once and the server is
        // asked for the group instead. Any exception is caught and logged.
        try {
            if (isDeleteMsgForMe) {
                eventDispatcher.dispatchOnGroupOption(true, messageOptionType, groupIMessage, null);
            }
            IMessageSnapshotRebuild cache_groupIMessage = snapShotDbOperator.queryIMessageSnapshot(ChatType.Peer_Group_Chat, groupIMessage.groupId, 0);
            if (cache_groupIMessage == null) {
                newChatConnector.sendGroupMessage(groupIMessage, MessageOptionType.Option_Group);
            } else {
                queryOrUpdateSnapShotRecord(messageOptionType, groupIMessage);
                eventDispatcher.dispatchOnGroupOption(true, messageOptionType, groupIMessage, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts or updates the cached group snapshot for one group operation. The first branch runs
     * only for Option_Group_Success without a cache. The second branch is reached only with a
     * cached snapshot, because judgeQueryOrUpdateGroupMessage calls this only after finding one
     * and Option_Group_Success without one takes the first branch.
     */
    private void queryOrUpdateSnapShotRecord(MessageOptionType messageOptionType, IMessageSnapshotRebuild groupIMessage) {
        IMessageSnapshotRebuild cacheGroupIMessage = snapShotDbOperator.queryIMessageSnapshot(ChatType.Peer_Group_Chat, groupIMessage.groupId, 0);
        JSONObject jsonAdd;
        if (cacheGroupIMessage == null && messageOptionType == MessageOptionType.Option_Group_Success) {//本地无该群快照
            if (soundAndVibrateControl.getChatter() == null || soundAndVibrateControl.getChatter().groupId != groupIMessage.groupId) {
                groupIMessage.missCount = 1;
            }
            // A Chatter holding only the group id selects this group's stored records. The last
            // element of the returned list supplies the snapshot's message fields, while
            // groupName, member and the other group info keep the values set from the frame.
            List<IMessageRebuild> recordList = recordDbOperator.queryIMessageRecordByChatter(new Chatter(0, 0, null, groupIMessage.groupId, 0));
            if (recordList.size() > 0) {
                IMessageRebuild historyIMessage = recordList.get(recordList.size() - 1);
                groupIMessage.role = historyIMessage.role;
                groupIMessage.remoteId = historyIMessage.remoteId;
                groupIMessage.cid = historyIMessage.cid;

                groupIMessage.message = historyIMessage.message;
                groupIMessage.pic = historyIMessage.pic;
                groupIMessage.voice = historyIMessage.voice;
                groupIMessage.voiceLength = historyIMessage.voiceLength;
                groupIMessage.method = historyIMessage.method;
                groupIMessage.dateline = historyIMessage.dateline;
                groupIMessage.remoteDateline = historyIMessage.remoteDateline;
                groupIMessage.msgUploadTag = historyIMessage.msgUploadTag;
                groupIMessage.msgStatus = historyIMessage.msgStatus;
                groupIMessage.qid = historyIMessage.qid;

                groupIMessage.fromUsername = historyIMessage.fromUsername;
                groupIMessage.fromUid = historyIMessage.fromUid;
                groupIMessage.fromType = historyIMessage.fromType;

                // The copied snapshot is labelled Group_Option_Send, like the snapshots written
                // for incoming group messages.
                groupIMessage.groupAction = MessageOptionValue.Group_Option_Send;
                groupIMessage.groupId = historyIMessage.groupId;
                groupIMessage.expandText1 = historyIMessage.expandText1;
                groupIMessage.expandText2 = historyIMessage.expandText2;
                groupIMessage.expandType1 = historyIMessage.expandType1;
                groupIMessage.expandType2 = historyIMessage.expandType2;
                groupIMessage.owner = historyIMessage.owner;
            }
            snapShotDbOperator.insertIMessageSnapshot(groupIMessage);
        } else {
            // The unread count is 1 when this group is not open, plus the cached count, so a
            // cached 4 gives 5. With the group open, the field keeps its initial value before the
            // cached count is added.
            if (soundAndVibrateControl.getChatter() == null || soundAndVibrateControl.getChatter().groupId != groupIMessage.groupId) {
                groupIMessage.missCount = 1;
            }
            groupIMessage.missCount = groupIMessage.missCount + cacheGroupIMessage.missCount;
            try {
                JSONObject jsonOld;
                switch (messageOptionType) {
                    // Member maps are JSON objects keyed by type followed by uid. Each added
                    // member is stored under 3 followed by its uid (uid 42 becomes key 342), with
                    // nickname copied from username and shownickname 1. Re-adding a uid overwrites
                    // its entry.
                    case Option_Add:
                        jsonAdd= new JSONObject(cacheGroupIMessage.member);
                        JSONArray arrayAddResult = new JSONArray(groupIMessage.member);
                        JSONObject objectAddResult;
                        JSONObject object;
                        for (int i = 0; i < arrayAddResult.length(); i++) {
                            objectAddResult = arrayAddResult.getJSONObject(i);
                            object = new JSONObject();
                            object.put("nickname", objectAddResult.optString("username"));
                            object.put("shownickname", 1);
                            object.put("type", objectAddResult.optInt("type"));
                            object.put("uid", objectAddResult.optInt("uid"));
                            object.put("username", objectAddResult.optString("username"));
                            jsonAdd.put("3" + objectAddResult.optInt("uid"), object);
                        }
                        groupIMessage.member = jsonAdd.toString();
                        break;
                    // Removes the member under 3 plus to_uid. The snapshot is written only when a
                    // type-3 sender removed this account; every other removal returns without
                    // saving, so the cached member map stays as it was.
                    case Option_Del:
                        JSONObject jsonDel = new JSONObject(cacheGroupIMessage.member);
                        jsonDel.remove("3" + groupIMessage.toUid);
                        groupIMessage.member = jsonDel.toString();
                        if (groupIMessage.fromType == 3 && groupIMessage.toUid == app.getAccountUid()) {
                            snapShotDbOperator.updateIMessageSnapshot(messageOptionType, groupIMessage);
                        }
                        return;
                    // The leaver's key is fromType and fromUid concatenated: type 3 and uid 42
                    // give 342, matching the keys written for added members.
                    case Option_Quit:
                        jsonOld = new JSONObject(cacheGroupIMessage.member);
                        jsonOld.remove("" + groupIMessage.fromType + groupIMessage.fromUid);
                        groupIMessage.member = jsonOld.toString();
                        break;
                }
            } catch (JSONException e) {
                // A member string that is not valid JSON only logs. The update below still runs
                // with groupIMessage.member as it stood at the failure.
                e.printStackTrace();
            }
            // Shared update for Add, Quit and every type without its own case, such as
            // Option_Group_Success or Option_Name_Change.
            snapShotDbOperator.updateIMessageSnapshot(messageOptionType, groupIMessage);
        }
    }

    /**
     * 存储推送消息
     *
     * @param optionType       推送类型
     * @param remindMessageVo
     */
    private synchronized void saveRemindMessage(MessageOptionType optionType, RemindMessageVo remindMessageVo) {
        // Only Option_Doctor_Health_Warning_List is stored; any other type is ignored.
        // parseRemindMessage passes that type for every entry it saves.
        if (optionType.equals(MessageOptionType.Option_Doctor_Health_Warning_List)) {//用户预警推送
            remindMessageDbOperator.insertRemindMessage(MessageOptionValue.Doctor_Health_Warning_List, remindMessageVo);
        }
    }

    /**
     * 处理服务模块
     *
     * @param messageOptionType 模块类型
     */
    public void dealServiceodule(MessageOptionType messageOptionType, JSONObject object) {
        // Processes a module push. data is a 3DES-encrypted JSON array of items, each acknowledged
        // and then handled by the envelope's module field, so all items in one push share one
        // module. Handling covers red points, VIP changes, chat messages built from service
        // events, secretary news and account settings.
        try {
            String data = object.getString("data");
            // push_time is read once for the whole push. Several modules below use it, times ten,
            // as the dateline of the chat message they create.
            Long push_time=object.optLong("push_time");
            data = Encryption.decrypt3DES(data, "");
            ElvoNiaLog.e(ElvoNiaLog.Log_Type.LOG_SOCKET, "--模块--receive-----:" + data);
            JSONArray array = new JSONArray(data);
            SocketItemVo socketItemVo;
            JSONObject dataObject;
            MarkReadVo markReadVo;
            for (int i = 0; i < array.length(); i++) {
                socketItemVo = new SocketItemVo();
                socketItemVo.setModule(object.optString("module"));
                socketItemVo.setId(array.getJSONObject(i).optInt("id"));
                socketItemVo.setAdd_time(array.getJSONObject(i).optLong("add_time"));
                // The acknowledgement goes out before the item's data is parsed, so an item that
                // later fails to parse has still been confirmed to the server.
                // sendMarkConfirmation only logs a closed socket.
                sendMarkConfirmation(socketItemVo);
                // Each item's data is itself a JSON string and is parsed again here. A missing or
                // invalid one throws JSONException, which ends the loop and skips the remaining
                // items.
                dataObject = new JSONObject(array.getJSONObject(i).getString("data"));
                String module = object.optString("module");
                // Red-point push. On the peer screens, the pushed level-one point and a level-two
                // point of 1 or 8 are recorded as cleared (last argument 0); elsewhere they are
                // recorded as shown (1). Off those screens, point (2,8) is inserted when it does
                // not exist yet.
                if (module.equals(MessageOptionValue.Community_Doctor_Red_Point)) {//标红推送
                    markReadVo = new MarkReadVo();
                    markReadVo.setLoginuid(dataObject.optInt("loginuid"));
                    markReadVo.setFirstlevel(dataObject.optInt("firstlevel"));
                    markReadVo.setFirststatus(dataObject.optInt("firststatus"));
                    markReadVo.setSecondlevel(dataObject.optInt("secondlevel"));
                    markReadVo.setSecondstatus(dataObject.optInt("secondstatus"));
                    socketItemVo.setData(markReadVo);
                    Activity topActivity = app.getTopActivity();
                    if (topActivity != null && (topActivity.getClass().isAssignableFrom(MyPeerActivity.class) || topActivity.getClass().isAssignableFrom(PeerAddRequestActivity.class))) {//同行相关页面
                        readMarkDbOperator.updatePushPointIdStatus(socketItemVo.getId(), 1, markReadVo.getFirstlevel(), 0);
                        if (markReadVo.getSecondlevel() == 1) {
                            readMarkDbOperator.updatePushPointIdStatus(socketItemVo.getId(), 2, 1, 0);
                        } else if (markReadVo.getSecondlevel() == 8) {
                            readMarkDbOperator.updatePushPointIdStatus(socketItemVo.getId(), 2, 8, 0);
                        }
                    } else {//其他界面红点有更新下发状态
                        readMarkDbOperator.updatePushPointIdStatus(socketItemVo.getId(), 1, markReadVo.getFirstlevel(), 1);
                        if (markReadVo.getSecondlevel() == 1) {
                            readMarkDbOperator.updatePushPointIdStatus(socketItemVo.getId(), 2, 1, 1);
                        } else if (markReadVo.getSecondlevel() == 8) {
                            if (readMarkDbOperator.queryPonitExists(2, 8)) {
                                readMarkDbOperator.updatePushPointIdStatus(socketItemVo.getId(), 2, 8, 1);
                            } else {
                                readMarkDbOperator.insertItmeReadMark(2, 8, "", "");
                            }
                        }
                    }
                    eventDispatcher.dispatchOnServiceModule(MessageOptionValue.Community_Doctor_Red_Point, markReadVo);
                } else if (module.equals(MessageOptionValue.Community_Doctor_Appointment_Notice)) {//预约
                    // Appointment notice, turned into a received method 28 chat message from the
                    // user (type 1) to this doctor. Its text is a JSON object with the appointment
                    // id, the notice text, notetype 5 and the appointment type minus one
                    // (appoint_type 2 is stored as 1). The item id becomes remoteId, and saveChat
                    // files it under the question when qid is above 0, otherwise under the user's
                    // snapshot.
                    SocketTransferVo socketTransferVo = new SocketTransferVo();
                    socketTransferVo.setMsg(dataObject.optString("msg"));
                    socketTransferVo.setUser(dataObject.optInt("user"));
                    socketTransferVo.setUser_name(dataObject.optString("user_name"));
                    socketTransferVo.setQid(dataObject.optInt("qid"));
                    socketTransferVo.setAppoint_type(dataObject.optInt("appoint_type"));
                    socketTransferVo.setTime(dataObject.optLong("time"));
                    // param is another JSON string nested inside the data, parsed separately to
                    // get the appointment id.
                    dataObject = new JSONObject(dataObject.getString("param"));
                    SocketTransferItemVo socketTransferItemVo = new SocketTransferItemVo();
                    socketTransferItemVo.setId(dataObject.optInt("id"));
                    socketTransferVo.setParam(socketTransferItemVo);
                    IMessageRebuild iMessage;
                    int to_uid = app.getAccount().doctoruid;
                    String to_username = app.getAccount().doctorname;
                    iMessage = new IMessageRebuild();
                    iMessage.remoteId = socketItemVo.getId();
                    iMessage.method = 28;
                    iMessage.qid = socketTransferVo.getQid();
                    iMessage.fromUsername = socketTransferVo.getUser_name();
                    iMessage.fromUid = socketTransferVo.getUser();
                    iMessage.fromType = 1;
                    iMessage.toUsername = to_username;
                    iMessage.toUid = to_uid;
                    iMessage.toType = 3;
                    iMessage.dateline = socketTransferVo.getTime();
                    iMessage.owner = to_uid;
                    JSONObject message = new JSONObject();
                    message.put("appointment_id", socketTransferItemVo.getId());
                    message.put("content", socketTransferVo.getMsg());
                    message.put("notetype", 5);
                    message.put("appointment_tpye", socketTransferVo.getAppoint_type() - 1);
                    iMessage.message = message.toString();
                    iMessage.pic = null;
                    iMessage.voice = null;
                    // saveChat already dispatches the message; dispatchOnFuctionMsg additionally
                    // notifies function-message listeners with the module's option type and no
                    // data.
                    saveChat(true, iMessage);
                    eventDispatcher.dispatchOnFuctionMsg(messageOptionType, null);
                } else if (module.equals(MessageOptionValue.Community_Doctor_Train_Expire)) {

                    // Training-expiry notice. The text and add_time are stored in read mark (2,9),
                    // updated when it exists and inserted otherwise. Level-one point 2 is cleared
                    // when RemindMassageActivity is on top and shown otherwise.
                    VacineRemindMessageVo messageVo = new VacineRemindMessageVo();
                    messageVo.setMessage(dataObject.optString("msg"));
                    messageVo.setTime(dataObject.optString("add_time"));
                    if (readMarkDbOperator.queryPonitExists(2, 9)) {
                        readMarkDbOperator.updatePushPointIdStatus(socketItemVo.getId(), 2, 9, 1);
                        readMarkDbOperator.updateContent(2, 9, messageVo.getMessage(), messageVo.getTime());
                    } else {
                        readMarkDbOperator.insertItmeReadMark(2, 9, messageVo.getMessage(), messageVo.getTime());
                    }
                    Activity topActivity = app.getTopActivity();
                    if (topActivity != null && topActivity.getClass().isAssignableFrom(RemindMassageActivity.class)) {
                        readMarkDbOperator.updatePushPointIdStatus(socketItemVo.getId(), 1, 2, 0);
                    } else {
                        readMarkDbOperator.updatePushPointIdStatus(socketItemVo.getId(), 1, 2, 1);
                    }
                    eventDispatcher.dispatchOnServiceModule(MessageOptionValue.Community_Doctor_Train_Expire, messageVo);
                } else if (module.equals(MessageOptionValue.Community_Doctor_Peers_Vip_State)) {
                    int doctor_id = dataObject.optInt("doctor_id");
                    int special_signed = dataObject.optInt("special_signed");
                    if (doctor_id == app.getAccount().doctoruid) {
                        eventDispatcher.dispatchOnVipChange(1, doctor_id, special_signed, true);

                    } else if (peerDbOperator.queryPeerExists(doctor_id, 0)) {
                        peerDbOperator.updatePeerVIP(doctor_id, special_signed);
                        eventDispatcher.dispatchOnVipChange(1, doctor_id, special_signed, false);
                    }

                } else if (module.equals(MessageOptionValue.Community_Doctor_Patient_Vip_State)) {
                    // Patient VIP change. user_type 0 is looked up by user uid and also updates
                    // the question table; any other value is looked up by family id. The dispatch
                    // happens even when no stored patient matched.
                    int user_id = dataObject.optInt("user_id");
                    int is_vip = dataObject.optInt("is_vip");
                    int user_type = dataObject.optInt("user_type");
                    if (user_type == 0) {//用户
                        if (patientSignDbOperator.queryPatientExists(user_id, 0)) {
                            patientSignDbOperator.updateVipStatus(user_id, 0, is_vip);
                            questionDbOperator.updateUserVipStatus(user_id, is_vip);
                        }
                    } else {
                        if (patientSignDbOperator.queryPatientExists(0, user_id)) {
                            patientSignDbOperator.updateVipStatus(0, user_id, is_vip);
                        }

                    }
                    eventDispatcher.dispatchOnVipChange(2, user_id, is_vip, false);

                } else if (module.equals(MessageOptionValue.Community_Doctor_Service_Package_Hd_Serv)) {//服务包
                    // Service-package notice. It is stored in read mark (2,10) with the title and
                    // the item's own add_time, using the same update-or-insert and top-screen rule
                    // for point (1,2) as the training notice.
                    BundlingServiceVo bundlingServiceVo = new BundlingServiceVo();
                    bundlingServiceVo.setTitle(dataObject.optString("title"));
                    bundlingServiceVo.setContent(dataObject.optString("content"));
                    bundlingServiceVo.setPushtime(dataObject.optString("pushtime"));
                    bundlingServiceVo.setType(dataObject.optInt("type"));
                    bundlingServiceVo.setUser_id(dataObject.optString("user_id"));
                    bundlingServiceVo.setAddTime(array.getJSONObject(i).optString("add_time"));
                    if (readMarkDbOperator.queryPonitExists(2, 10)) {
                        readMarkDbOperator.updatePushPointIdStatus(socketItemVo.getId(), 2, 10, 1);
                        readMarkDbOperator.updateContent(2, 10, bundlingServiceVo.getTitle(), bundlingServiceVo.getAddTime());
                    } else {
                        readMarkDbOperator.insertItmeReadMark(2, 10, bundlingServiceVo.getTitle(), bundlingServiceVo.getAddTime());
                    }
                    Activity topActivity = app.getTopActivity();
                    if (topActivity != null && topActivity.getClass().isAssignableFrom(RemindMassageActivity.class)) {
                        readMarkDbOperator.updatePushPointIdStatus(socketItemVo.getId(), 1, 2, 0);
                    } else {
                        readMarkDbOperator.updatePushPointIdStatus(socketItemVo.getId(), 1, 2, 1);
                    }
                    eventDispatcher.dispatchOnServiceModule(MessageOptionValue.Community_Doctor_Service_Package_Hd_Serv, bundlingServiceVo);
                } else if (module.equals(MessageOptionValue.Community_Doctor_Transhfer_Treatment)) {
                    SocketTransferTreatment socketTransferTreatment = new SocketTransferTreatment();
                    socketTransferTreatment.setTitle(dataObject.optString("title"));
                    socketTransferTreatment.setUserId(dataObject.optString("user_id"));
                    socketTransferTreatment.setUserType(dataObject.optString("user_type"));
                    socketTransferTreatment.setPurchaser_name(dataObject.optString("purchaser_name"));
                    socketTransferTreatment.setPurchaser_uid(dataObject.optString("purchaser_uid"));
                    socketTransferTreatment.setDoctorId(dataObject.optString("doctor_id"));
                    socketTransferTreatment.setDoctorName(dataObject.optString("doctor_name"));
                    socketTransferTreatment.setPatientName(dataObject.optString("patient_name"));
                    socketTransferTreatment.setPatientAge(dataObject.optString("patient_age"));
                    socketTransferTreatment.setPatientGender(dataObject.optString("patient_gender"));
                    socketTransferTreatment.setPatientTypename(dataObject.optString("patient_typename"));
                    socketTransferTreatment.setPrice(dataObject.optString("price"));
                    socketTransferTreatment.setPayDescript(dataObject.optString("pay_descript"));
                    socketTransferTreatment.setOrderMethod(dataObject.optString("order_method"));
                    socketTransferTreatment.setOrderId(dataObject.optString("order_id"));
                    socketTransferTreatment.setStatus(dataObject.optString("status"));
                    /**
                     * pay_user_type为1时关闭购买相关页面
                     */
                    if (dataObject.optInt("pay_user_type") == 1) {
                        app.finishActivity(PayByPatientActivity.class, ExpertBuyActivity.class, PaymentRecordDetailActivity.class, ExpertBookingInforActivity.class,
                                ExpertServiceWebActivity.class, ExpertDetailActivity.class, ExpertHospitalDetailActivity.class, ExpertHospitalActivity.class,ExpertListActivity.class);
                    }
                    IMessageRebuild iMessage;
                    int to_uid = app.getAccount().doctoruid;
                    String to_username = app.getAccount().doctorname;
                    iMessage = new IMessageRebuild();
                    iMessage.remoteId = array.getJSONObject(i).optLong("record_global_id");
                    iMessage.method = 48;
                    iMessage.qid = 0;
                    iMessage.fromUsername = socketTransferTreatment.getPurchaser_name();
                    // Integer.parseInt throws NumberFormatException for an empty or non-numeric
                    // purchaser_uid. The handler below catches only JSONException, so that
                    // exception leaves this method and the remaining items are not processed.
                    iMessage.fromUid = Integer.parseInt(socketTransferTreatment.getPurchaser_uid());
                    iMessage.fromType = 1;
                    iMessage.toUsername = to_username;
                    iMessage.toUid = to_uid;
                    iMessage.toType = 3;
                    // push_time times ten becomes the dateline, so a push_time of 1234567 gives
                    // 12345670.
                    iMessage.dateline = push_time*10;
                    iMessage.owner = to_uid;
                    JSONObject message = new JSONObject();
                    message.put("order_method", socketTransferTreatment.getOrderMethod());
                    message.put("order_id", socketTransferTreatment.getOrderId());
                    message.put("title", socketTransferTreatment.getTitle());
                    message.put("patient_infor", socketTransferTreatment.getPatientName() + " | " + socketTransferTreatment.getPatientGender() + " | " + socketTransferTreatment.getPatientAge());
                    message.put("price", socketTransferTreatment.getPrice());
                    message.put("pay_descript", "(" + socketTransferTreatment.getPayDescript() + ")");
                    iMessage.message = message.toString();
                    iMessage.pic = null;
                    iMessage.voice = null;
                    saveChat(true, iMessage);
                } else if (module.equals(MessageOptionValue.Community_Doctor_Transhfer_Treatment_Pay)) {
                    String msg_content = dataObject.optString("msg_content");
                    String doctor_id = dataObject.optString("doctor_id");
                    String doctor_name = dataObject.optString("doctor_name");
                    String purchaser_uid = dataObject.optString("purchaser_uid");
                    String purchaser_name = dataObject.optString("purchaser_name");
                    IMessageRebuild iMessage;
                    int to_uid = app.getAccount().doctoruid;
                    String to_username = app.getAccount().doctorname;
                    iMessage = new IMessageRebuild();
                    iMessage.remoteId = array.getJSONObject(i).optLong("record_global_id");
                    iMessage.method = 50;
                    iMessage.qid = 0;
                    iMessage.fromUsername = purchaser_name;
                    iMessage.fromUid = Integer.parseInt(purchaser_uid);
                    iMessage.fromType = 1;
                    iMessage.toUsername = to_username;
                    iMessage.toUid = to_uid;
                    iMessage.toType = 3;
                    iMessage.dateline = array.getJSONObject(i).optLong("add_time")*10;
                    iMessage.dateline = push_time*10;
                    iMessage.owner = to_uid;
                    JSONObject message = new JSONObject();
                    message.put("msgContent", msg_content);
                    iMessage.message = message.toString();
                    iMessage.pic = null;
                    iMessage.voice = null;
                    saveChat(true, iMessage);
                } else if (module.equals(MessageOptionValue.Community_Doctor_Xiao_Mi)) {
                    // Secretary news. Each news_contents entry becomes a SecretaryItem and is also
                    // written into listString as a JSON array with the same five fields, so the
                    // list and its stored form match. An empty array gives an empty list and
                    // listString []. The result is saved through saveSecretary as received.
                    ElvoniaSecretaryRebuild elvoniaSecretaryRebuild = new ElvoniaSecretaryRebuild();
                    List<SecretaryItem> list = new ArrayList<>();
                    elvoniaSecretaryRebuild.list = list;
                    elvoniaSecretaryRebuild.remoteId = array.getJSONObject(i).optLong("record_global_id");
                    elvoniaSecretaryRebuild.secretaryDateline = array.getJSONObject(i).optLong("add_time");
                    elvoniaSecretaryRebuild.iteSecretaryType = 1;
                    JSONArray array1 = dataObject.getJSONArray("news_contents");
                    String cover_imager = dataObject.optString("cover_image");
                    JSONArray newList = new JSONArray();
                    if (array1.length() != 0) {
                        SecretaryItem secretaryItem = null;
                        JSONObject newMap = null;
                        JSONObject jsonSecretaryItem = null;
                        for (int j = 0; j < array1.length(); j++) {
                            secretaryItem = new SecretaryItem();
                            newMap = new JSONObject();
                            jsonSecretaryItem = array1.getJSONObject(j);
                            secretaryItem.title = jsonSecretaryItem.optString("title");
                            secretaryItem.content = jsonSecretaryItem.optString("content");
                            secretaryItem.cover = jsonSecretaryItem.optString("cover");
                            secretaryItem.url = jsonSecretaryItem.optString("url");
                            secretaryItem.shareurl = jsonSecretaryItem.optString("shareurl");
                            // A non-empty cover_image replaces only the first item's cover, in
                            // both the list and listString.
                            if (j == 0 && !TextUtils.isEmpty(cover_imager)) {
                                secretaryItem.cover = cover_imager;
                            }
                            list.add(secretaryItem);
                            newMap.put("title", secretaryItem.title);
                            newMap.put("content", secretaryItem.content);
                            newMap.put("cover", secretaryItem.cover);
                            newMap.put("url", secretaryItem.url);
                            newMap.put("shareurl", secretaryItem.shareurl);
                            newList.put(newMap);
                        }
                    }
                    elvoniaSecretaryRebuild.listString = newList.toString();
                    saveSecretary(true, elvoniaSecretaryRebuild);
                } else if (module.equals(MessageOptionValue.Community_Doctor_Buy_Prescription)) {//购买处方
                    // Prescription purchase: a method 54 message from the sender given by from_uid
                    // and from_type, both read with Integer.parseInt, holding the prescription id
                    // and text.
                    String id = dataObject.optString("id");
                    String msg = dataObject.optString("msg");
                    String from_uid = dataObject.optString("from_uid");
                    String from_type = dataObject.optString("from_type");
                    String from_name = dataObject.optString("username");
                    IMessageRebuild iMessage;
                    int to_uid = app.getAccount().doctoruid;
                    String to_username = app.getAccount().doctorname;
                    iMessage = new IMessageRebuild();
                    iMessage.remoteId = array.getJSONObject(i).optLong("record_global_id");
                    iMessage.method = 54;
                    iMessage.qid = 0;
                    iMessage.fromUsername = from_name;
                    iMessage.fromUid = Integer.parseInt(from_uid);
                    iMessage.fromType = Integer.parseInt(from_type);
                    iMessage.toUsername = to_username;
                    iMessage.toUid = to_uid;
                    iMessage.toType = 3;
                    iMessage.dateline = push_time*10;
                    iMessage.owner = to_uid;
                    JSONObject message = new JSONObject();
                    message.put("id", id);
                    message.put("msg", msg);
                    iMessage.message = message.toString();
                    iMessage.pic = null;
                    iMessage.voice = null;
                    saveChat(true, iMessage);
                } else if (module.equals(MessageOptionValue.Community_Doctor_Talriro)) {//挂号
                    // Registration notice: a method 55 message built the same way, holding only
                    // msg.
                    String from_uid = dataObject.optString("from_uid");
                    String from_type = dataObject.optString("from_type");
                    String from_name = dataObject.optString("user_name");
                    String msg = dataObject.optString("msg");
                    IMessageRebuild iMessage;
                    int to_uid = app.getAccount().doctoruid;
                    String to_username = app.getAccount().doctorname;
                    iMessage = new IMessageRebuild();
                    iMessage.remoteId = array.getJSONObject(i).optLong("record_global_id");
                    iMessage.method = 55;
                    iMessage.qid = 0;
                    iMessage.fromUsername = from_name;
                    iMessage.fromUid = Integer.parseInt(from_uid);
                    iMessage.fromType = Integer.parseInt(from_type);
                    iMessage.toUsername = to_username;
                    iMessage.toUid = to_uid;
                    iMessage.toType = 3;
                    iMessage.dateline = push_time*10;
                    iMessage.owner = to_uid;
                    JSONObject message = new JSONObject();
                    message.put("msg", msg);
                    iMessage.message = message.toString();
                    iMessage.pic = null;
                    iMessage.voice = null;
                    saveChat(true, iMessage);

                } else if (module.equals(MessageOptionValue.Community_Doctor_Prescription_Patient)) {//处方审核结果消息
                    // Prescription audit result: a method 56 message carrying the diagnosis id,
                    // status, text and the audit and modification times as strings.
                    String diagnosis_id = dataObject.optString("diagnosis_id");
                    String from_uid = dataObject.optString("from_uid");
                    String from_type = dataObject.optString("from_type");
                    String from_name = dataObject.optString("user_name");
                    String status = dataObject.optString("status");
                    String msg = dataObject.optString("msg");
                    String audit_time = dataObject.optString("audit_time");
                    String modify_time = dataObject.optString("modify_time");
                    IMessageRebuild iMessage;
                    int to_uid = app.getAccount().doctoruid;
                    String to_username = app.getAccount().doctorname;
                    iMessage = new IMessageRebuild();
                    iMessage.remoteId = array.getJSONObject(i).optLong("record_global_id");
                    iMessage.method = 56;
                    iMessage.qid = 0;
                    iMessage.fromUsername = from_name;
                    iMessage.fromUid = Integer.parseInt(from_uid);
                    iMessage.fromType = Integer.parseInt(from_type);
                    iMessage.toUsername = to_username;
                    iMessage.toUid = to_uid;
                    iMessage.toType = 3;
                    iMessage.dateline = push_time*10;
                    iMessage.owner = to_uid;
                    JSONObject message = new JSONObject();
                    message.put("diagnosis_id", diagnosis_id);
                    message.put("status", status);
                    message.put("msg", msg);
                    message.put("audit_time", audit_time);
                    message.put("modify_time", modify_time);
                    iMessage.message = message.toString();
                    iMessage.pic = null;
                    iMessage.voice = null;
                    saveChat(true, iMessage);
                } else if (module.equals(MessageOptionValue.Community_Doctor_Prescription_Power)) {
                    // Updates the stored prescription permission with the pushed status string;
                    // nothing is dispatched.
                    String status = dataObject.optString("status");
                    app.getAccountKeeper().setPrescriptionPower(status);
                }else if(module.equals(MessageOptionValue.Community_Doctor_Family_Doctor_Team)) {
                    // Family-doctor-team notice. On any of the six team screens, points (1,1),
                    // (2,12) and (2,13) are cleared while (2,14) is set; elsewhere all four are
                    // set. Only mark reaches listeners.
                    markReadVo = new MarkReadVo();
                    markReadVo.setId(socketItemVo.getId());
                    DoctorTeamMessage doctorTeamMessage = new DoctorTeamMessage();
                    doctorTeamMessage.setMark(dataObject.optInt("mark"));
                    /*判断当前页面是否是团队相关页面，是则取消红点*/
                    Activity topActivity = app.getTopActivity();
                    // With no tracked top Activity, no point changes, but listeners are still
                    // notified.
                    if (topActivity != null) {
                        if (topActivity.getClass().isAssignableFrom(MyDoctorTeamCreateActivity.class)
                                || topActivity.getClass().isAssignableFrom(MyDoctorTeamCreateConfirmActivity.class)
                                || topActivity.getClass().isAssignableFrom(MyDoctorTeamInviteDocActivity.class)
                                || topActivity.getClass().isAssignableFrom(MyDoctorTeamInviteListActivity.class)
                                || topActivity.getClass().isAssignableFrom(MyDoctorTeamLabelActivity.class)
                                || topActivity.getClass().isAssignableFrom(MyDoctorTeamListActivity.class)) {
                            readMarkDbOperator.updatePointStatus(1, 1, 0);
                            readMarkDbOperator.updatePointStatus(2, 12, 0);
                            readMarkDbOperator.updatePointStatus(2, 13, 0);
                            readMarkDbOperator.updatePushPointIdStatus(markReadVo.getId(), 2, 14, 1);
                        } else {
                            readMarkDbOperator.updatePushPointIdStatus(markReadVo.getId(), 1, 1, 1);
                            readMarkDbOperator.updatePushPointIdStatus(markReadVo.getId(), 2, 12, 1);
                            readMarkDbOperator.updatePushPointIdStatus(markReadVo.getId(), 2, 13, 1);
                            readMarkDbOperator.updatePushPointIdStatus(markReadVo.getId(), 2, 14, 1);
                        }
                    }
                    eventDispatcher.dispatchOnServiceModule(MessageOptionValue.Community_Doctor_Family_Doctor_Team, doctorTeamMessage);
                }
            }
        } catch (JSONException e) {
            // Only JSONException is caught. NumberFormatException from the uid parsing above, or
            // any other runtime exception, leaves the method.
            e.printStackTrace();
        }


    }

    /**
     * 处理关注信息读取状态
     *
     * @param jsonObject
     */
    public synchronized void dealFollowReadStatus(JSONObject jsonObject) throws WebsocketNotConnectedException {
        // A frame with a 200 key is the server's answer and sets the server follow-read status of
        // that user to 1. Any other frame makes this side send the Follow_Read_Status request for
        // the same user. A closed socket is thrown to the caller; a missing data or user field
        // only logs.
        try {
            String uid = jsonObject.getJSONObject("data").getString("user");
            if (jsonObject.has("200")) {//收到应答
                patientFollowDbOperator.updateIsServerFollowReadStatus(Integer.parseInt(uid), 0, 1);
            } else {//发起请求
                Map<String, String> map = new HashMap<>();
                map.put("action", MessageOptionValue.Follow_Read_Status);
                map.put("user", uid);
                newChatConnector.msgPackAndSendMessage(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 患者列表状态更新
     *
     * @param optionType 操作类型
     * @param object     数据
     */
    public void changePatientItemStatus(MessageOptionType optionType, JSONObject object) {
        // Processes a patient-list push. The data is decrypted with the one-argument decrypt3DES,
        // and every item is parsed, acknowledged, stored and added to the dispatched list. The
        // sound plays once if savePatientDB asked for it for any item. Every Exception is caught,
        // so a failure in one item ends the loop and skips the dispatch.
        try {
            boolean isNotice = false;
            String patientsData = object.getString("data");
            patientsData = Encryption.decrypt3DES(patientsData);
            ElvoNiaLog.e(ElvoNiaLog.Log_Type.LOG_SOCKET, "----用户--receive--------:" + patientsData);
            JSONObject obj = null;
            JSONArray array = new JSONArray(patientsData);
            PatientItem patient = null;
            ArrayList<PatientItem> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                obj = array.getJSONObject(i);
                patient = new PatientItem();
                patient.module = obj.optString("module");
                patient.user_id = obj.optString("user_id");
                patient.user_type = obj.optString("user_type");
                patient.time = obj.optString("time");
                patient.real_name = obj.optString("real_name");
                patient.user_name = obj.optString("user_name");
                // For increase/decrease pushes, type is read. A delete carries no image, and
                // buy_service carries the expert and service names in a nested data object, whose
                // absence throws.
                if (optionType.equals(MessageOptionType.Option_Patient_Increase_Decrease_Push)) {//患者列表状态更新
                    patient.type = obj.optString("type");
                    if (!"delete".equals(patient.type)) {
                        patient.user_image = obj.optString("user_image");
                    }
                    if ("buy_service".equals(patient.type)) {
                        JSONObject data = obj.getJSONObject("data");
                        patient.expertname = data.optString("expertname");
                        patient.servicename = data.optString("servicename");
                    }
                } else if (optionType.equals(MessageOptionType.Option_Doctor_Patients_Change_Info)) {//用户信息更改
                    patient.real_name = obj.optString("real_name");
                    patient.user_name = obj.optString("user_name");
                    patient.user_image = obj.optString("user_image");
                }
                list.add(patient);
                // The acknowledgement is sent before storing. A closed socket throws out of
                // sendPatientConfirmation into the catch below, which stops the whole batch.
                sendPatientConfirmation(optionType, patient);
                // savePatientDB masks phone-like names in the item in place. The dispatched list
                // and the greeting below therefore see the masked form, while the acknowledgement
                // above already sent the original.
                if (savePatientDB(optionType, patient)) {
                    isNotice = true;
                }
                if ("add".equals(patient.type) && "user".equals(patient.user_type)) {
                    IMessageRebuild iMessage = new IMessageRebuild();
                    iMessage.dateline = System.currentTimeMillis() * 10;
                    iMessage.cid = iMessage.dateline;
                    iMessage.fromUsername = app.getAccount().doctorname;
                    iMessage.fromUid = app.getAccount().doctoruid;
                    iMessage.fromType = 3;
                    iMessage.toUid = Integer.parseInt(patient.user_id);
                    iMessage.toType = 1;
                    iMessage.message = patient.real_name + "," + String.format(app.getString(R.string.send_user_add_massage), app.getAccount().doctorname);
                    iMessage.owner = iMessage.fromUid;//我是发送方
                    // For a newly added signed user, sends a greeting from the doctor to the
                    // patient, built from the real name and the doctor name through a string
                    // resource. cid equals the dateline, the pair updateMsgStatus uses to find the
                    // row when the server confirms.
                    if ("sign".equals(patient.module) && "user".equals(patient.user_type) && ("add".equals(patient.type) || "buy_service".equals(patient.type))) {
                        IMessageRebuild imessage = new IMessageRebuild();
                        imessage.fromUsername = app.getAccount().doctorname;
                        imessage.fromUid = app.getAccount().doctoruid;
                        imessage.fromType = 3;
                        imessage.toUid = Integer.parseInt(patient.user_id);
                        imessage.toType = 1;
                        imessage.dateline = System.currentTimeMillis() * 10;
                        imessage.cid = imessage.dateline;
                        imessage.owner = imessage.fromUid;
                        if ("add".equals(patient.type)) {
                            imessage.message = patient.real_name + "," + String.format(app.getString(R.string.send_user_add_massage), app.getAccount().doctorname);
                        } else if ("buy_service".equals(patient.type)) {
                            imessage.message = patient.real_name + String.format(app.getString(R.string.send_user_buy_service_massage), patient.servicename, patient.expertname);
                        }
                        newChatConnector.sendMessage(imessage, false);
                    }
                }
            }
            // The list goes to listeners even when no item asked for a sound.
            eventDispatcher.dispatchOnFuctionMsg(optionType, list);
            if (isNotice) {
                soundAndVibrateControl.dealSoundAndVibrate(true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 存储患者列表
     *
     * @param optionType
     * @param patientItem
     * @return 是否需要提示
     */
    private synchronized boolean savePatientDB(MessageOptionType optionType, PatientItem patientItem) {
        // Stores one patient-list change and updates red points. Returns true for follow additions
        // and for every sign event, deletions included, which triggers the sound in
        // changePatientItemStatus.
        boolean isAdd = false;
        if (patientItem.real_name != null) {
            String realName = patientItem.real_name;
            // A name that SysUtils.checkPhone accepts keeps its first three characters and
            // everything from index 7 on, with four asterisks between: 12345678901 becomes
            // 123****8901. Other names stay as they are.
            if (SysUtils.checkPhone(realName)) {
                patientItem.real_name = realName.substring(0, 3) + "****" + realName.substring(7, realName.length());
            } else {
                patientItem.real_name = realName;
            }
        }
        if (patientItem.user_name != null) {
            String userName = patientItem.user_name;
            if (SysUtils.checkPhone(userName)) {
                patientItem.user_name = userName.substring(0, 3) + "****" + userName.substring(7, userName.length());
            } else {
                patientItem.user_name = userName;
            }
        }
        // Name changes are applied to each of the sign, follow and history-sign tables that
        // already hold the patient. user_type user is keyed by uid, anything else by family id.
        if (optionType.equals(MessageOptionType.Option_Doctor_Patients_Change_Info)) {//用户信息更改
            if ("user".equals(patientItem.user_type)) {
                if (patientSignDbOperator.queryPatientExists(Integer.parseInt(patientItem.user_id), 0)) {
                    patientSignDbOperator.updatePatientName(Integer.parseInt(patientItem.user_id), 0, patientItem.real_name, patientItem.user_name);
                }
                if (patientFollowDbOperator.queryPatientFollowExists(Integer.parseInt(patientItem.user_id), 0)) {
                    patientFollowDbOperator.updatePatientName(Integer.parseInt(patientItem.user_id), 0, patientItem.real_name, patientItem.user_name);
                }
                if (patientHistorySignDbOperator.queryPatientHistorySignExists(Integer.parseInt(patientItem.user_id), 0)) {
                    patientHistorySignDbOperator.updatePatientName(Integer.parseInt(patientItem.user_id), 0, patientItem.real_name, patientItem.user_name);
                }
            } else {
                if (patientSignDbOperator.queryPatientExists(0, Integer.parseInt(patientItem.user_id))) {
                    patientSignDbOperator.updatePatientName(0, Integer.parseInt(patientItem.user_id), patientItem.real_name, patientItem.user_name);
                }
                if (patientFollowDbOperator.queryPatientFollowExists(0, Integer.parseInt(patientItem.user_id))) {
                    patientFollowDbOperator.updatePatientName(0, Integer.parseInt(patientItem.user_id), patientItem.real_name, patientItem.user_name);
                }
                if (patientHistorySignDbOperator.queryPatientHistorySignExists(0, Integer.parseInt(patientItem.user_id))) {
                    patientHistorySignDbOperator.updatePatientName(0, Integer.parseInt(patientItem.user_id), patientItem.real_name, patientItem.user_name);
                }
            }
        } else if (optionType.equals(MessageOptionType.Option_Patient_Increase_Decrease_Push)) {//患者列表状态更新
            // Follow additions store only user_type user, and follow deletions remove only an
            // existing user row. Family follow changes therefore reach the red points below but no
            // table.
            if ("follow".equals(patientItem.module)) {
                if ("add".equals(patientItem.type)) {
                    isAdd = true;
                    if ("user".equals(patientItem.user_type)) {
                        patientFollowDbOperator.insertFollowPatient(patientItem, true);
                    }
                } else if ("delete".equals(patientItem.type)) {
                    if ("user".equals(patientItem.user_type)) {
                        if (patientFollowDbOperator.queryPatientFollowExists(Integer.parseInt(patientItem.user_id), 0)) {
                            patientFollowDbOperator.deletePatientFollowItem(Integer.parseInt(patientItem.user_id), 0);
                        }
                    }
                }
            } else if ("sign".equals(patientItem.module)) {
                isAdd = true;
                // A String switch compares with equals. type is not null here because optString
                // returns an empty string for a missing key, and that matches no case.
                switch (patientItem.type) {
                    case "add":
                        if ("user".equals(patientItem.user_type)) {
                            patientSignDbOperator.insertSignPatient(patientItem, true, false);
                            // Re-signing removes the patient from the history-sign table, so the
                            // patient is not listed as both signed and formerly signed. A delete
                            // does the reverse, inserting into history and removing the sign row.
                            if (patientHistorySignDbOperator.queryPatientHistorySignExists(Integer.parseInt(patientItem.user_id), 0)) {
                                patientHistorySignDbOperator.deletePatientHistorySignItem(Integer.parseInt(patientItem.user_id), 0);
                            }
                        } else if ("family".equals(patientItem.user_type)) {
                            patientSignDbOperator.insertSignPatient(patientItem, false, false);
                            if (patientHistorySignDbOperator.queryPatientHistorySignExists(0, Integer.parseInt(patientItem.user_id))) {
                                patientHistorySignDbOperator.deletePatientHistorySignItem(0, Integer.parseInt(patientItem.user_id));
                            }
                        }
                        // Every sign event also writes a summary text and the event time into read
                        // mark (2,2).
                        readMarkDbOperator.updateContent(2, 2, String.format(app.getString(R.string.remind_message_sign_content), patientItem.real_name), patientItem.time);
                        break;
                    case "buy_service":
                        if ("user".equals(patientItem.user_type)) {
                            patientSignDbOperator.insertSignVipPatient(patientItem, true);
                            if (patientHistorySignDbOperator.queryPatientHistorySignExists(Integer.parseInt(patientItem.user_id), 0)) {
                                patientHistorySignDbOperator.deletePatientHistorySignItem(Integer.parseInt(patientItem.user_id), 0);
                            }
                        } else if ("family".equals(patientItem.user_type)) {
                            patientSignDbOperator.insertSignVipPatient(patientItem, false);
                            if (patientHistorySignDbOperator.queryPatientHistorySignExists(0, Integer.parseInt(patientItem.user_id))) {
                                patientHistorySignDbOperator.deletePatientHistorySignItem(0, Integer.parseInt(patientItem.user_id));
                            }
                        }
                        readMarkDbOperator.updateContent(2, 2, String.format(app.getString(R.string.remind_message_buy_service_content), patientItem.real_name, patientItem.expertname, patientItem.servicename), patientItem.time);
                        break;
                    case "delete":
                        if ("user".equals(patientItem.user_type)) {
                            patientHistorySignDbOperator.insertHistorySignPatient(patientItem, true);
                            if (patientSignDbOperator.queryPatientExists(Integer.parseInt(patientItem.user_id), 0)) {
                                patientSignDbOperator.deletePatientSignItem(Integer.parseInt(patientItem.user_id), 0);
                            }
                        } else if ("family".equals(patientItem.user_type)) {
                            patientHistorySignDbOperator.insertHistorySignPatient(patientItem, false);
                            if (patientSignDbOperator.queryPatientExists(0, Integer.parseInt(patientItem.user_id))) {
                                patientSignDbOperator.deletePatientSignItem(0, Integer.parseInt(patientItem.user_id));
                            }
                        }
                        readMarkDbOperator.updateContent(2, 2, String.format(app.getString(R.string.remind_message_contract_termination_content), DoctorApplication.getApp().getAccount().doctorname, patientItem.real_name), patientItem.time);
                        break;
                }
            }
        }
        // Red points for additions. (1,3) is set, (2,6) is cleared when
        // existMarkHistoryPatientSize reports none, and sign or follow additions set or clear
        // their own points depending on the top Activity.
        if ("add".equals(patientItem.type) || "buy_service".equals(patientItem.type)) {
            readMarkDbOperator.updatePointStatus(1, 3, 1);
            if (!patientHistorySignDbOperator.existMarkHistoryPatientSize()) {
                readMarkDbOperator.updatePointStatus(2, 6, 0);
            }
            if ("sign".equals(patientItem.module)) {
                Activity topActivity = app.getTopActivity();
                if (topActivity != null && topActivity.getClass().isAssignableFrom(SignRecordActivity.class)) {
                    readMarkDbOperator.updatePointStatus(2, 2, 0);
                } else {
                    readMarkDbOperator.updatePointStatus(2, 2, 1);
                }
                if (topActivity != null && (topActivity.getClass().isAssignableFrom(SignRecordActivity.class) || topActivity.getClass().isAssignableFrom(RemindMassageActivity.class))) {
                    readMarkDbOperator.updatePointStatus(1, 2, 0);
                } else {
                    readMarkDbOperator.updatePointStatus(1, 2, 1);
                }
                if ("buy_service".equals(patientItem.type)) {
                    if (topActivity != null && topActivity.getClass().isAssignableFrom(PatientListActivity.class)) {
                        readMarkDbOperator.updatePointStatus(2, 11, 0);
                    } else {
                        readMarkDbOperator.updatePointStatus(2, 11, 1);
                    }
                }
            } else if ("follow".equals(patientItem.module)) {
                Activity topActivity = app.getTopActivity();
                if (topActivity != null && topActivity.getClass().isAssignableFrom(PatientListActivity.class)) {
                    readMarkDbOperator.updatePointStatus(2, 5, 0);
                } else {
                    readMarkDbOperator.updatePointStatus(2, 5, 1);
                }
            }

        } else if ("delete".equals(patientItem.type)) {
            // A sign deletion clears (2,6) when the patient list is on top, and otherwise sets
            // (1,3) and (2,6). A follow deletion clears (2,5) once no followed patient is marked.
            if ("sign".equals(patientItem.module)) {
                Activity topActivity = app.getTopActivity();
                if (topActivity != null && topActivity.getClass().isAssignableFrom(PatientListActivity.class)) {
                    readMarkDbOperator.updatePointStatus(2, 6, 0);
                } else {
                    readMarkDbOperator.updatePointStatus(1, 3, 1);
                    readMarkDbOperator.updatePointStatus(2, 6, 1);
                }
            }
            if ("follow".equals(patientItem.module)) {
                if (!patientFollowDbOperator.existMarkFollowPatientSize()) {
                    readMarkDbOperator.updatePointStatus(2, 5, 0);
                }
            }

        }
        return isAdd;
    }


    /**
     * 更新消息状态
     *
     * @param optionValue
     */
    public void updateMsgStatus(JSONObject jsonObject, String optionValue) {
        // Applies the server's answer to a sent chat or secretary message, matched by dateline and
        // cid. Success is recognised by a 172000 key, and a success frame without it changes
        // nothing. A failure is applied without that check.
        if (optionValue.equalsIgnoreCase(MessageOptionValue.Option_Send_Success)) {//消息发送成功回调
            if (jsonObject.has("172000")) {
                IMessageRebuild msg = new IMessageRebuild();
                msg.dateline = jsonObject.optLong("msg_dateline");
                msg.cid = jsonObject.optLong("cid");
                msg.remoteId = jsonObject.optLong("record_global_id");
                recordDbOperator.updateIMessageMsgStatusToSuccess(msg.dateline, msg.cid, msg.remoteId);
                // A snapshot update count other than 1 means no single snapshot matched. The code
                // then treats the message as part of a question chat and updates the last-message
                // state in the question table instead.
                if (snapShotDbOperator.updateIMessageMsgStatusToSuccess(msg.dateline, msg.cid, msg.remoteId) != 1) {
                    questionDbOperator.updateLastMsg(msg.role, msg.remoteId, msg.cid, msg.dateline, true);
                }
                eventDispatcher.dispatchOnIMessage(false, true, msg);
            }
        } else if (optionValue.equalsIgnoreCase(MessageOptionValue.Option_Xiaomi_Success)) {
            if (jsonObject.has("172000")) {
                ElvoniaSecretaryRebuild secretary = new ElvoniaSecretaryRebuild();
                secretary.dateline = jsonObject.optLong("dateline");
                secretary.cid = jsonObject.optLong("cid");
                secretary.remoteId = jsonObject.optLong("record_global_id");
                secretaryDbOperator.updateIMessageMsgStatusToSuccess(secretary.dateline, secretary.cid, secretary.remoteId);
                eventDispatcher.dispatchOnSecretaryIMessage(false, secretary);
            }
        } else if (optionValue.equals(MessageOptionValue.Option_Send_Fail)) {//消息发送失败
            // The failure branch compares optionValue case-sensitively, unlike the two branches
            // above. It also passes qid so the sending row can be marked failed.
            IMessageRebuild msg = new IMessageRebuild();
            msg.dateline = jsonObject.optLong("msg_dateline");
            msg.cid = jsonObject.optLong("cid");
            msg.qid = jsonObject.optInt("qid");
            msg.remoteId = jsonObject.optLong("record_global_id");
            recordDbOperator.updateSendingStatusIMessageToFail(msg.dateline, msg.cid, msg.qid, msg.remoteId);
            if (snapShotDbOperator.updateSendingStatusIMessageToFail(msg.dateline, msg.cid, msg.qid, msg.remoteId) != 1) {
                questionDbOperator.updateLastMsg(msg.role, msg.remoteId, msg.cid, msg.dateline, false);
            }
            eventDispatcher.dispatchOnIMessage(false, false, msg);

        }
    }

    /**
     * 发送接收回执
     */
    private void sendReceiveConfirmation(int lastReceivedId) {
        // Tells the server that the message with this id arrived, as action receive with this
        // doctor's uid and type 3. A closed socket is logged and ignored, so parsing and saving
        // carry on.
        try {
            Map<String, String> pareMap = new HashMap<String, String>();
            pareMap.put("action", "receive");
            pareMap.put("uid", "" + app.getAccount().doctoruid);
            pareMap.put("id", "" + lastReceivedId);
            pareMap.put("type", "3");
            newChatConnector.msgPackAndSendMessage(pareMap);
        } catch (WebsocketNotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户列表应答
     *
     * @param optionType
     * @param item
     */
    private void sendPatientConfirmation(MessageOptionType optionType, PatientItem item) throws WebsocketNotConnectedException {
        // Builds the reply for a patient-list item. Increase/decrease replies echo module, type,
        // user, names, image and time; change-info replies echo module, user id, type and time.
        // The JSON object is 3DES-encrypted into data. For any other option type only the
        // encrypted empty object is sent, with no action.
        Map<String, String> map = new HashMap<>();
        JSONObject object = new JSONObject();
        try {
            if (optionType.equals(MessageOptionType.Option_Patient_Increase_Decrease_Push)) {
                map.put("action", MessageOptionValue.Patient_Increase_Decrease_Push_Reply);
                object.put("module", item.module);
                object.put("type", item.type);
                object.put("user", item.user_id);
                object.put("user_type", item.user_type);
                object.put("real_name", item.real_name);
                object.put("user_name", item.user_name);
                object.put("user_image", item.user_image);
                object.put("time", item.time);
            } else if (optionType.equals(MessageOptionType.Option_Doctor_Patients_Change_Info)) {
                map.put("action", MessageOptionValue.Doctor_Patients_Change_Info_Reply);
                object.put("module", item.module);
                object.put("user_id", item.user_id);
                object.put("user_type", item.user_type);
                object.put("time", item.time);
            }
            map.put("data", Encryption.encrypt3DES(object.toString()));
            newChatConnector.msgPackAndSendMessage(map);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 功能模块消息应答
     *
     * @param item
     */
    private void sendMarkConfirmation(SocketItemVo item) {
        // Acknowledges a single module item as a one-element JSON array of id and module,
        // 3DES-encrypted, under the action module_reply_received. Both a JSON error and a closed
        // socket are logged and ignored.
        Map<String, String> map = new HashMap<>();
        JSONObject object = null;
        JSONArray array = new JSONArray();
        try {
            map.put("action", "module_reply_received");
            object = new JSONObject();
            object.put("id", item.getId());
            object.put("module", item.getModule());
            array.put(object);
            map.put("data", Encryption.encrypt3DES(array.toString()));
            newChatConnector.msgPackAndSendMessage(map);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (WebsocketNotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户预警应答
     *
     * @param optionType
     * @param messageVo
     */
    private void sendRemindMessageConfirmation(MessageOptionType optionType, RemindMessageVo messageVo) throws WebsocketNotConnectedException {
        // Echoes every field of a health-warning entry under the push action. As with the patient
        // reply, any other option type sends only the encrypted empty object. The body catches
        // WebsocketNotConnectedException itself, so the declared exception does not escape it.
        Map<String, String> map = new HashMap<>();
        JSONObject object = new JSONObject();
        try {
            if (optionType.equals(MessageOptionType.Option_Doctor_Health_Warning_List)) {
                map.put("action", MessageOptionValue.Doctor_Health_Warning_List_Push);
                object.put("health_warning_id", messageVo.getHealthWarningId());
                object.put("health_warning_type", messageVo.getHealthWarningType());
                object.put("user_id", messageVo.getUserId());
                object.put("user_type", messageVo.getUserType());
                object.put("user_name", messageVo.getUserName());
                object.put("user_image", messageVo.getUserImage());
                object.put("title", messageVo.getTitle());
                object.put("status", messageVo.getStatus());
                object.put("status_msg", messageVo.getStatusMsg());
                object.put("add_time", messageVo.getAddTime());
                object.put("untreated_number", messageVo.getUntreatedNumber());
            }
            map.put("data", Encryption.encrypt3DES(object.toString()));
            newChatConnector.msgPackAndSendMessage(map);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (WebsocketNotConnectedException e) {
            e.printStackTrace();
        }

    }

    /**
     * 解析医生相关用户列表
     *
     * @param result
     */
    public void userListRelatedDoctor(JSONObject result) {
        // Parses a decrypted user list and routes it by type: 1 to signed patients, 2 to
        // history-signed, 3 to followed. Each list is dispatched first and then stored. Any other
        // type is parsed but neither dispatched nor stored.
        try {
            JSONObject jsonUser;
            String type = result.getString("type");
            String jsonUser_str = Encryption.decrypt3DES(result.getString("data"), "");
            ElvoNiaLog.e(ElvoNiaLog.Log_Type.LOG_SOCKET, "----用户--list--------:" + jsonUser_str);
            JSONArray objectUser = new JSONArray(jsonUser_str);
            PatientInfo pInfo;
            ArrayList<PatientInfo> cachePatientInfo = new ArrayList<>();
            ArrayList<PatientInfo> patientInfo = new ArrayList<>();
            for (int i = 0; i < objectUser.length(); i++) {
                pInfo = new PatientInfo();
                jsonUser = (JSONObject) objectUser.get(i);
                // An empty or missing uid or fid is stored as 0, the value the two-argument
                // lookups in this class use for the unused side of a user/family pair.
                if (TextUtils.isEmpty(jsonUser.optString("uid"))) {
                    pInfo.setUid(0);
                } else {
                    pInfo.setUid(jsonUser.optInt("uid"));
                }
                if (TextUtils.isEmpty(jsonUser.optString("fid"))) {
                    pInfo.setFid(0);
                } else {
                    pInfo.setFid(jsonUser.optInt("fid"));
                }
                pInfo.setUsername(jsonUser.optString("username"));
                pInfo.setRealname(jsonUser.optString("realname"));
                pInfo.setIsReadStatus(jsonUser.optInt("is_read"));
                pInfo.setIsVip(jsonUser.optInt("is_vip"));
                cachePatientInfo.add(pInfo);
            }

            // patientInfo receives a shallow copy of the parsed entries, so listeners and the
            // insert share a list separate from the one built in the loop.
            patientInfo.addAll(cachePatientInfo);
            if ("1".equals(type)) {
                eventDispatcher.dispatchPullListResult(MessageOptionType.Option_Patient_Sign, patientInfo);
                patientSignDbOperator.insertPatientSign(patientInfo);
            } else if ("2".equals(type)) {
                eventDispatcher.dispatchPullListResult(MessageOptionType.Option_Patient_History_Sign, patientInfo);
                patientHistorySignDbOperator.insertPatientHistorySign(patientInfo);
            } else if ("3".equals(type)) {
                eventDispatcher.dispatchPullListResult(MessageOptionType.Option_Patient_Follow, patientInfo);
                patientFollowDbOperator.insertPatientFollow(patientInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onDestory() {
    }
}
