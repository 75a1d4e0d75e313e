/*
 * Keeps one WebSocket session to the chat server and uses it for both directions of chat traffic.
 * Outgoing requests are built as string maps, packed with MessagePack and sent as binary frames;
 * incoming text frames are parsed as JSON and routed by their "action" field (or by marker keys)
 * to SocketResultParse, the sound and vibration control and the event dispatcher. A connection is
 * started with connectServer; onOpen then logs in and starts a 60-second heartbeat. Reconnects run
 * on single-thread executors, capped by a shared counter that onOpen and network changes reset.
 * Receiving the other-device notice sets a flag that stops all further connecting.
 */
package com.elvonia.sq.doctor.service;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.OffLineDialogActivity;
import com.elvonia.sq.doctor.bean.VacineRemindMessageVo;
import com.elvonia.sq.doctor.contants.MessageOptionType;
import com.elvonia.sq.doctor.contants.MessageOptionValue;
import com.elvonia.sq.doctor.dao.bean.ElvoniaSecretaryRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageRecordDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageSnapShotDbOperatorRebuild;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.ElvoNiaLog.Log_Type;
import com.elvonia.sq.doctor.utils.SysUtils;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;
import com.ixverel.bhc.encryption.Encryption;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.msgpack.MessagePack;
import org.msgpack.packer.Packer;

import static com.elvonia.sq.doctor.contants.MessageOptionValue.*;

/**
 * A single instance carries connection state (retry counter, heartbeat executor, login flags) and
 * is also the object handed to SocketResultParse, so parsing code can reach back into it.
 */
public class NewChatConnector extends WebSocketClient {

    /**
     * Counts reconnect attempts since the last successful open; reconnect() and onClose only retry
     * while it is below 3, and onOpen and onNetChange set it back to 0.
     */
    private int reconnectNumber = 0;
    /**
     * Read once, when the class is loaded, from the application configuration, so
     * DoctorApplication must already be set up before this class is first touched.
     */
    private static final String WEBSOCKET = DoctorApplication.getApp()
            .getConfiguration().getWebSocket();
    /**
     * Created anew in every onOpen and shut down and cleared in onClose, so it is null whenever no
     * session is open.
     */
    private ScheduledExecutorService serviceHeartRate;
    /**
     * 标志，登录时告知服务端是否为账号登录
     */
    private boolean accountLogin = false;
    /**
     * 标志，账号在其他设备登陆。如果在其他设备登陆，不再连接或重连
     */
    private boolean loginInOtherDevice = false;

    /**
     * Runs on serviceHeartRate every 60 seconds while a session is open.
     */
    private Runnable wakeupAction = new Runnable() {
        @Override
        public void run() {
            // Any not-connected failure here goes through msgPackAndSendMessage, which also starts
            // a reconnect attempt.
            sendHeartbeat();
        }
    };

    /**
     * Submitted by reconnect() to the single-thread serviceReconnect executor, so blocking
     * reconnects run one after another and never on the caller's thread.
     */
    private Runnable reconnectAction = new Runnable() {

        @Override
        public void run() {
            try {
                // A value of 0 turns off the library's own lost-connection check; liveness is left
                // to the 60-second heartbeat.
                setConnectionLostTimeout(0);
                // Qualified with super because this class overrides reconnect() with its own
                // counting logic; here the library's blocking reconnect is wanted, which waits
                // until the attempt has either opened or failed.
                NewChatConnector.super.reconnectBlocking();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Used for the delayed retry that onClose schedules; it goes back through reconnect() so the
     * counter, account and state checks still apply.
     */
    private Runnable reconnectActionScheduled = new Runnable() {
        public void run() {
            ElvoNiaLog.e(Log_Type.LOG_SOCKET, "Runnable 开始重连---reconnectAction reconnect");
            // Runs on the scheduled executor's thread; reconnect() only queues the actual blocking
            // work on serviceReconnect.
            reconnect();
        }
    };

    /**
     * Cached in the constructor; later code also calls DoctorApplication.getApp() directly, and
     * both are used for the same application object.
     */
    private DoctorApplication app;

    // 重连动作在该线程串行执行

    private ExecutorService serviceReconnect = Executors
            .newSingleThreadExecutor();

    /**
     * Holds only the 3-second delayed retries from onClose; stop() shuts it down and nothing
     * recreates it.
     */
    private ScheduledExecutorService serviceReconnectScheduled = Executors
            .newSingleThreadScheduledExecutor();

    /**
     * Used here only to drop group messages whose remote id is already stored and to save outgoing
     * group messages.
     */
    private IMessageRecordDbOperatorRebuild recordDbOperator;

    /**
     * Updated together with the record table when an outgoing group message is saved.
     */
    private IMessageSnapShotDbOperatorRebuild snapShotDbOperator;

    /**
     * Plays the alert for incoming messages and holds the bound Chatter; it is shared with
     * SocketResultParse through the constructor.
     */
    private SocketSoundAndVibrateControl soundAndVibrateControl;

    /**
     * Delivers close, error and reminder events to registered ChatMessageCallback receivers; it is
     * also shared with SocketResultParse.
     */
    private SocketEventDispatcher eventDispatcher;

    /**
     * Does the per-action parsing, storage and dispatch for onMessage and the saves for the send
     * methods.
     */
    private SocketResultParse socketResultParse;

    //疫苗接种时间确认提醒
    private VacineRemindMessageVo vacineRemindMessageVo;

    /**
     * Stays true for the rest of this instance's life once the server reports a login elsewhere;
     * nothing in this class sets it back to false.
     */
    public boolean isLoginInOtherDevice() {
        return loginInOtherDevice;
    }

    /**
     * The value set here is read by the next sendLogin, which onOpen triggers, and onOpen then
     * clears it again.
     */
    public synchronized void setAccountLogin(boolean accountLogin) {
        this.accountLogin = accountLogin;
    }

    /**
     * msgPackAndSendMessage uses this with 2 so that a failed send allows exactly one more
     * reconnect attempt.
     */
    public void setReconnectNumber(int reconnectNumber) {
        this.reconnectNumber = reconnectNumber;
    }

    /**
     * The parser is built last because it receives this connector together with the already
     * created sound control and dispatcher.
     */
    public NewChatConnector() {
        super(URI.create(WEBSOCKET));
        app = DoctorApplication.getApp();
        recordDbOperator =
                new IMessageRecordDbOperatorRebuild(app);
        snapShotDbOperator =
                new IMessageSnapShotDbOperatorRebuild(app);
        soundAndVibrateControl = new SocketSoundAndVibrateControl();
        eventDispatcher = new SocketEventDispatcher();
        socketResultParse = new SocketResultParse(this, soundAndVibrateControl, eventDispatcher);
    }


    /**
     * Only opens a connection while an application and an account exist and no other-device login
     * has been seen. In this library connect() can only start a client once, so later attempts go
     * through reconnect(); any exception, including a second connect, is printed and swallowed.
     */
    public void connectServer() {
        try {
            if (DoctorApplication.getApp() != null && DoctorApplication.getApp().getAccount() != null && !loginInOtherDevice) {

                ElvoNiaLog.e(Log_Type.LOG_SOCKET, "connectServer->第一次连接");
                setConnectionLostTimeout(0);
                connect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overrides the library's reconnect to add guards: it gives up with no account or after an
     * other-device login, does nothing while already connecting or open, and runs at most three
     * attempts. For example, starting at 0, three calls queue attempts and leave the counter at 3,
     * and a fourth call only logs until onOpen or onNetChange resets it.
     */
    @Override
    public void reconnect() {
        try {
            if (DoctorApplication.getApp() == null || DoctorApplication.getApp().getAccount() == null || loginInOtherDevice) {
                ElvoNiaLog.e(Log_Type.LOG_SOCKET, "reconnect-> 账号为空或已在其他设备登录，放弃连接---account null or loginInOtherDevice,give up!");
                return;
            }
            // This check stops the heartbeat, send failures and onClose from stacking duplicate
            // attempts on a live or opening socket.
            if (this.isConnecting() || this.isOpen()) {
                ElvoNiaLog.e(Log_Type.LOG_SOCKET, "reconnect-> socket处于连接状态---socket isConnecting:" + this.isConnecting() + " isOpen:" + this.isOpen());
                return;
            }
            if (reconnectNumber < 3) {

                ElvoNiaLog.e(Log_Type.LOG_SOCKET, "reconnect-> 重连次数小于3---reconnectNumber<3 reconnect [reconnectNumber->" + reconnectNumber + "]");
                // Incremented before the work is queued, so attempts still waiting on the executor
                // already count against the limit.
                reconnectNumber++;
                serviceReconnect.execute(reconnectAction);
            } else {
                ElvoNiaLog.e(Log_Type.LOG_SOCKET, "reconnect-> 重连次数大于或等于3---reconnectNumber>=3 abandonReconnect [reconnectNumber->" + reconnectNumber + "]");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        ElvoNiaLog.e(Log_Type.LOG_SOCKET, "onOpen-> handshakedata HttpStatus:" + handshakedata.getHttpStatus()
                + " HttpStatusMessage:" + handshakedata.getHttpStatusMessage());
        // A successful handshake restores the full three-attempt budget.
        reconnectNumber = 0;
        //登录
        sendLogin();
        // The account-login flag is therefore reported as "1" only in the first login after
        // setAccountLogin(true); logins after a reconnect send "0".
        accountLogin = false;
        serviceHeartRate = Executors.newSingleThreadScheduledExecutor();
        // First beat is 60 seconds after opening, then every 60 seconds until onClose or stop
        // shuts this executor down.
        serviceHeartRate.scheduleAtFixedRate(wakeupAction, 60, 60,
                TimeUnit.SECONDS);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        // The heartbeat is stopped first in every branch, so a closed socket never keeps beating;
        // the next onOpen creates a fresh executor.
        if (serviceHeartRate != null && !serviceHeartRate.isShutdown()) {
            serviceHeartRate.shutdownNow();
            serviceHeartRate = null;
        }
        // 1000 正常关闭，1005 无状态码，1006 异常关闭：不重连
        if (code == 1000 || code == 1005 || code == 1006) {
            ElvoNiaLog.e(Log_Type.LOG_SOCKET, "onClose-> code:" + code + " reason:" + reason + " remote:"
                    + remote);
            // 通知监听者socket已关闭
            eventDispatcher.dispatchOnClose(code, reason, remote);
        } else if (reconnectNumber < 3) {
            // Any other code, while fewer than three attempts have been made, is retried after 3
            // seconds through reconnect(), which checks and raises the counter again.
            ElvoNiaLog.e(Log_Type.LOG_SOCKET, "onClose-> code:" + code + " reason:" + reason + " remote:"
                    + remote + " 3秒后重连");
            serviceReconnectScheduled.schedule(reconnectActionScheduled, 3,
                    TimeUnit.SECONDS);
        } else {
            ElvoNiaLog.e(Log_Type.LOG_SOCKET, "onClose-> code:" + code + " reason:" + reason + " remote:"
                    + remote + " 重连次数大于等于3，不再重连 ");
        }
    }

    @Override
    public void onError(Exception ex) {
        ElvoNiaLog.e(Log_Type.LOG_SOCKET, "onError-> ex:" + ex);
        // Errors are only logged and forwarded; reconnecting is left to onClose and the other
        // triggers.
        eventDispatcher.dispatchOnError(ex);
    }

    /**
     * Called from outside when connectivity changes; a network state of 0 is treated as offline
     * and skipped, and any other state resets the counter so up to three fresh attempts are
     * allowed.
     */
    public void onNetChange() {
        try {
            if (app.getNetWorkState() == 0) {
                ElvoNiaLog.e(Log_Type.LOG_SOCKET, "onNetChange-> 无网络，不会重连---" + 0);
            } else {
                ElvoNiaLog.e(Log_Type.LOG_SOCKET, "onNetChange-> 有网络了，重连---reconnect");
                reconnectNumber = 0;
                reconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each frame is one JSON object. The other-device notice and action_error are handled first
     * and end processing; the rest is routed by comparing "action" with constants in a fixed
     * order, and some branches check marker keys such as "200" or "201" to tell an echo of the
     * client's own request from a message pushed by others.
     */
    @Override
    public void onMessage(String message) {
        try {
            ElvoNiaLog.e(Log_Type.LOG_SOCKET, "receive:" + message);
            // A frame that is not valid JSON throws here and ends in the JSONException catch;
            // other runtime exceptions are not caught in this method.
            JSONObject respJson = new JSONObject(message);
            if (respJson.optInt("method") == 10) {// 账号在其他设备登录
                // Divides by 10, the same factor that sendMessage applies when it stamps local
                // messages.
                long dateline = (respJson.optLong("dateline")) / 10;
                // This also sets loginInOtherDevice, so after this frame connectServer and
                // reconnect refuse to connect.
                showOffLineDialog(dateline);
                return;
            }

            if (respJson.has("action_error")) {
                int errorCode = respJson.optInt("action_error");
                // getString throws if "msg" is missing; the outer catch then swallows it, and
                // neither the error dispatch nor the status update below takes place.
                eventDispatcher.dispatchOnError(new RequestException(ErrorCode.ERROR_UNKNOWN, respJson.getString("msg")));
                // Only this one error code also marks the related message as failed; every error
                // frame still returns without further routing.
                if (errorCode == 170017) {
                    socketResultParse.updateMsgStatus(respJson, Option_Send_Fail);
                }
                return;
            }
            String action = respJson.optString("action");

            // Login replies fall into this empty branch so they are not also matched by the checks
            // below.
            if (Option_Login.equalsIgnoreCase(action)) {
                // socket返回，不处理
            } else if (respJson.has(Option_History)) {
                // The history key is tested before the "send" action, so a frame that has both is
                // handled only as history.
                socketResultParse.parseHistoryMessage(respJson);
            } else if (Option_Send.equalsIgnoreCase(action)) {// 接收消息
                boolean isDispatched =
                        socketResultParse.parseMessage(respJson, false);
                // The alert plays only when parseMessage returns false.
                if (!isDispatched) {
                    soundAndVibrateControl.dealSoundAndVibrate(true, true);
                }
            } else if (Option_Send_Success.equalsIgnoreCase(action)) {
                socketResultParse.updateMsgStatus(respJson,
                        Option_Send_Success);
            } else if (Option_Send_Fail.equals(action)) {// 发送失败
                socketResultParse
                        .updateMsgStatus(respJson, Option_Send_Fail);
            } else if (Option_Xiaomi.equalsIgnoreCase(action)) {
                // Same alert rule as private messages, for the secretary action.
                boolean isDispatched =
                        socketResultParse.parseSecretaryMessage(respJson);
                if (!isDispatched) {
                    soundAndVibrateControl.dealSoundAndVibrate(true, true);
                }
            } else if (Option_Xiaomi_Success.equalsIgnoreCase(action)) {
                socketResultParse.updateMsgStatus(respJson,
                        Option_Xiaomi_Success);
            } else if (Option_Error.equalsIgnoreCase(action)) {// 发送错误
                socketResultParse.parseErrorMessgae(respJson);

            } else if (respJson.has(Group_Option_UnRead)) {
                // The unread key is tested before every group action below, so such frames are
                // handled only as group history.
                socketResultParse
                        .parseGroupHistoryMessage(respJson);
            } else if (Group_Option_Group.equalsIgnoreCase(
                    action)) {
                // Frames carrying this key are ignored.
                if (!respJson.has("590019")) {

                    socketResultParse.parseGroupMessage(
                            MessageOptionType.Option_Group_Success, respJson);
                }
            } else if (Group_Option_New.equalsIgnoreCase(
                    action)) {
                socketResultParse.parseGroupMessage(
                        MessageOptionType.Option_New_Success, respJson);
            } else if (Group_Option_Add.equalsIgnoreCase(
                    action)) {
                // A frame that names this account with type 3 is taken as confirmation of the
                // user's own add; one with "200" is ignored, and any other is an add made by
                // someone else and plays the alert.
                if (respJson.optInt("uid") == app.getAccountUid() && respJson.optInt("type") == 3) {
                    socketResultParse.parseGroupMessage(
                            MessageOptionType.Option_Add_Success, respJson);
                } else if (respJson.has("200")) {// 不处理
                } else {
                    socketResultParse.parseGroupMessage(
                            MessageOptionType.Option_Add, respJson);
                    soundAndVibrateControl.dealSoundAndVibrate(true, true);
                }
            } else if (Group_Option_Del.equalsIgnoreCase(
                    action)) {
                // Same three-way split as for adds; for a removal by someone else, the alert plays
                // only when this account with type 3 is the one removed, and the frame is parsed
                // in every case.
                if (respJson.optInt("uid") == app.getAccountUid() && respJson.optInt("type") == 3) {
                    socketResultParse.parseGroupMessage(
                            MessageOptionType.Option_Del_Success, respJson);
                } else if (respJson.has("200")) {// socket返回不处理
                } else {
                    if (respJson.optInt("to_uid") == DoctorApplication.getApp()
                            .getAccountUid()
                            && respJson.optInt("to_type") == 3) {
                        soundAndVibrateControl.dealSoundAndVibrate(true,
                                true);
                    }
                    socketResultParse.parseGroupMessage(
                            MessageOptionType.Option_Del, respJson);
                }
            } else if (Group_Option_Disturb.equalsIgnoreCase(
                    action)) {
                if (respJson.has("200")) {
                    socketResultParse.parseGroupMessage(
                            MessageOptionType.Option_Disturb_Success,
                            respJson);
                }
            } else if (Group_Option_Nickname.equalsIgnoreCase(
                    action)) {
                if (respJson.has("200")) {
                    socketResultParse
                            .parseGroupMessage(
                                    MessageOptionType.Option_Nickname_Success,
                                    respJson);
                }
            } else if (Group_Option_ShowNickname.equalsIgnoreCase(
                    action)) {
                if (respJson.has("200")) {
                    socketResultParse
                            .parseGroupMessage(
                                    MessageOptionType.Option_ShowNickname_Success,
                                    respJson);
                }
            } else if (Group_Option_Contact_Change.equalsIgnoreCase(
                    action)) {
                if (respJson.has("200")) {
                    socketResultParse
                            .parseGroupMessage(
                                    MessageOptionType.Option_Group_Contact_Change,
                                    respJson);
                }
            } else if (Group_Option_Contact.equalsIgnoreCase(
                    action)) {
                if (!respJson.has("201")) {
                    socketResultParse
                            .parseGroupMessage(
                                    MessageOptionType.Option_Group_Contact,
                                    respJson);
                } else {
                    socketResultParse
                            .parseGroupMessage(
                                    MessageOptionType.Option_Group_Contact_Fail,
                                    respJson);
                }
            } else if (Group_Option_Name_Change.equalsIgnoreCase(
                    action)) {
                if (respJson.has("200")) {
                    socketResultParse
                            .parseGroupMessage(
                                    MessageOptionType.Option_Name_Change_Success,
                                    respJson);
                } else {
                    socketResultParse
                            .parseGroupMessage(
                                    MessageOptionType.Option_Name_Change,
                                    respJson);
                    soundAndVibrateControl.dealSoundAndVibrate(
                            true, true);
                }
            } else if (Group_Option_Quit.equalsIgnoreCase(
                    action)) {
                if (respJson.has("200")) {
                    socketResultParse
                            .parseGroupMessage(
                                    MessageOptionType.Option_Quit_Success,
                                    respJson);
                } else {
                    socketResultParse
                            .parseGroupMessage(
                                    MessageOptionType.Option_Quit,
                                    respJson);
                }
            } else if (Group_Option_Send.equalsIgnoreCase(
                    action)) {
                // A "172000" key marks an ack of a sent group message and "590010" a failure; any
                // other frame is an incoming group message.
                if (respJson.has("172000")) {
                    socketResultParse.parseGroupMessage(
                            MessageOptionType.Option_Send_Success,
                            respJson);
                } else if (respJson.has("590010")) {
                    socketResultParse.parseGroupMessage(
                            MessageOptionType.Option_Send_Fail, respJson);
                } else {
                    // 再次过滤一遍id被重复接收的消息
                    if (respJson.optLong("id") != 0
                            && recordDbOperator
                            .queryIMessageRecordRemoteIdExist(
                                    respJson.optLong("id"), 0)) {
                        // Only for a non-zero id that already exists in the record table; a frame
                        // with no id (0) always goes on.
                        return;
                    }

                    // Parsing stores and dispatches the message and returns its snapshot, or null,
                    // which the alert check below allows for.
                    IMessageSnapshotRebuild loacl_groupIMessage =
                            socketResultParse.parseGroupMessage(
                                    MessageOptionType.Option_Send, respJson);
                    // 判断是否免打扰
                    if (loacl_groupIMessage != null
                            && loacl_groupIMessage.disturb != 1) {
                        // Plays only when a snapshot came back and its disturb value is not 1.
                        soundAndVibrateControl.dealSoundAndVibrate(
                                true, true);
                    }
                }

            } else if (Chat_History
                    .equals(action)) {
                // Results of an explicit history pull, not the unsolicited history handled
                // earlier.
                socketResultParse.parsePullHistoryIMessage(respJson);
            } else if (Patient_Increase_Decrease_Push.equals(action)) {
                if (respJson.has("200")) {
                    socketResultParse.changePatientItemStatus(MessageOptionType.Option_Patient_Increase_Decrease_Push, respJson);
                }
            } else if (Follow_Read_Status.equals(action)) {
                socketResultParse.dealFollowReadStatus(respJson);
            } else if (Doctor_Patients_Change_Info.equals(action)) {
                if (respJson.has("200")) {
                    socketResultParse.changePatientItemStatus(MessageOptionType.Option_Doctor_Patients_Change_Info, respJson);
                }
            } else if (MessageOptionValue.Doctor_Health_Warning_List.equals(action)) {
                if (respJson.has("200")) {
                    socketResultParse.parseRemindMessage(MessageOptionType.Option_Doctor_Health_Warning_List, respJson);
                }
            } else if (MessageOptionValue.Doctor_Health_Warning_User_Untreated_List.equals(action)) {
                if (respJson.has("200")) {
                    // The "200" and "201" variants are handled the same way; a frame with neither
                    // key is ignored.
                    socketResultParse.parseUserRemindListMessage(MessageOptionType.Option_Doctor_Health_Warning_User_Untreated_List, respJson);
                } else if (respJson.has("201")) {
                    socketResultParse.parseUserRemindListMessage(MessageOptionType.Option_Doctor_Health_Warning_User_Untreated_List, respJson);
                }
            } else if (MessageOptionValue.Doctor_Health_Warning_User_List.equals(action)) {
                if (respJson.has("200")) {
                    socketResultParse.parseUserRemindListMessage(MessageOptionType.Option_Doctor_Health_Warning_User_List, respJson);
                } else if (respJson.has("201")) {
                    socketResultParse.parseUserRemindListMessage(MessageOptionType.Option_Doctor_Health_Warning_User_List, respJson);
                }
            } else if (MessageOptionValue.Doctor_Health_Warning_List_Push.equals(action)) {
                // Unlike the chat branches, this one plays the alert when the parser returns true.
                if (respJson.has("200")) {
                    boolean isDispatched =
                            socketResultParse.parseRemindMessage(MessageOptionType.Option_Doctor_Health_Warning_List_Push, respJson);
                    if (isDispatched) {
                        soundAndVibrateControl.dealSoundAndVibrate(true,
                                true);
                    }
                }
            } else if (Inoculation_Push.equals(action)) {
                //推送的疫苗提醒消息
                if (respJson.has("200")) {
                    // Replaced by each new push and read by the reply branch below, so a reply
                    // always refers to the most recent stored push.
                    vacineRemindMessageVo = socketResultParse.parseVaccinceMessage(respJson);
                }
            } else if (Inoculation_Reply.equals(action)) {
                //回执消息
                if (vacineRemindMessageVo != null) {
                    // A reply with "200" shows the stored reminder (with an alert when its status
                    // is 1); a reply without it makes the client send back a confirmation built
                    // from the stored reminder.
                    if (respJson.has("200")) {
                        if (vacineRemindMessageVo.getStatus() == 1) {
                            soundAndVibrateControl.dealSoundAndVibrate(true,
                                    true);
                        }
                        //回执弹框
                        eventDispatcher.dispatchOnRemindMsg(MessageOptionType.Option_Inoculation_Push, vacineRemindMessageVo);
                    } else {
                        //疫苗接种时间确认
                        Map<String, String> params = new HashMap<>();
                        // Sending from inside onMessage can throw when not connected; that
                        // exception ends up in the catch at the bottom.
                        params.put("action", Inoculation_Reply);
                        params.put("uid", vacineRemindMessageVo.getDoctoruid());
                        params.put("type", "3");
                        params.put("id", vacineRemindMessageVo.getId());
                        params.put("time", vacineRemindMessageVo.getTime());
                        msgPackAndSendMessage(params);
                    }
                }
            } else if (Module_Timer_Push_Data.equals(action)) {
                //定时器
                if (respJson.optInt("status_code") == 200) {
                    // This action checks a numeric status_code field rather than a "200" key.
                    socketResultParse.dealServiceodule(MessageOptionType.Option_Module_Push_Timer, respJson);
                }
            } else if (Module_Page_List.equals(action)) {
                // An empty string is passed when the frame has no "module" field.
                String module = respJson.optString("module");
                socketResultParse.parsePullListData(module, respJson);
            } else if (User_List_Related_Doctor.equals(action)) {
                if (respJson.has("200")) {
                    socketResultParse.userListRelatedDoctor(respJson);
                }
            }

        } catch (JSONException e) {
            // Errors are only printed, so a bad frame is dropped and the socket stays open.
            e.printStackTrace();
        } catch (WebsocketNotConnectedException e) {
            e.printStackTrace();
        }
    }


    /**
     * Tears the session down for good: the executors are shut down and never recreated here, the
     * server is told the session is closing, the helper objects are released and the socket is
     * closed. A second stop() skips the executors that are already shut down.
     */
    public void stop(boolean accountLoginOut) {

        // Executors are stopped before the close request so that no queued heartbeat or retry runs
        // during or after shutdown.
        if (!serviceReconnectScheduled.isShutdown()) {
            serviceReconnectScheduled.shutdownNow();
        }
        if (serviceHeartRate != null && !serviceHeartRate.isShutdown()) {
            serviceHeartRate.shutdownNow();
        }

        if (!serviceReconnect.isShutdown()) {
            serviceReconnect.shutdownNow();
        }

        // If the socket is already down, the send path tries to reconnect; the reconnect executor
        // is already shut down at this point, and reconnect() catches that rejection.
        try {
            // 关闭socket
            Map<String, String> params = new HashMap<String, String>();
            params.put("action", Option_Close);
            params.put("uid", app.getAccount().doctoruid + "");
            params.put("type", "3");
            params.put("account_logout", accountLoginOut ? "1" : "0");
            // account_logout carries "1" when the caller passes true and "0" otherwise.
            msgPackAndSendMessage(params);
        } catch (WebsocketNotConnectedException e) {
            e.printStackTrace();
        }
        // The helpers are released before close(), so events raised during the final close reach
        // them only after they have been released.
        soundAndVibrateControl.onDestory();
        eventDispatcher.onDestory();
        socketResultParse.onDestory();
        // The library's close ends with onClose, which shuts the heartbeat again and, for a
        // non-normal code, may try to schedule a retry on the stopped executor.
        close();
    }

    /**
     * Called from onOpen as the first frame of every session. Any failure, including a missing
     * account, is printed and swallowed, which leaves the socket open but not logged in.
     */
    private void sendLogin() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("action", Option_Login);
            params.put("uid", app.getAccount().doctoruid + "");
            params.put("type", "3");
            String factualName = app.getAccount().doctorname;
            params.put("username", factualName);
            params.put("realname", factualName);
            String udid = app.getParamManager().getPUSH_TOKEN();
            params.put("udid", udid);
            params.put("token", udid);
            params.put("third_push_platform", app.getParamManager()
                    .getTHIRD_PUSH_PLATFORM());
            // Reflects setAccountLogin only until onOpen clears the flag right after this call.
            params.put("account_login", accountLogin ? "1" : "0");
            // The signed text joins the uid, the fixed type "3", the app version and "android"
            // with no separators; trim() guards against whitespace around the inputs and the
            // output.
            String sign = app.getAccount().doctoruid + "3" + SysUtils.getAppVersion() + "android";
            // Both the plain text and the result are left out of the log by msgPackAndSendMessage.
            params.put("sign", Encryption.encrypt3DES(sign.trim()).trim());

            msgPackAndSendMessage(params);
        } catch (WebsocketNotConnectedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed beat starts a reconnect through msgPackAndSendMessage; the exception is then
     * printed here and the schedule keeps running.
     */
    private void sendHeartbeat() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            // The frame carries one placeholder entry, so the packed map is not empty.
            params.put(" ", " ");
            // false leaves out platform and version, so the beat frame stays as small as possible.
            msgPackAndSendMessage(params, false);
        } catch (WebsocketNotConnectedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves then sends; a WebsocketNotConnectedException reaches the caller after the message is
     * already stored locally.
     */
    public void sendMessage(IMessageRebuild imessage)
            throws WebsocketNotConnectedException {
        sendMessage(imessage, true);
    }

    /**
     * With ifSave false, nothing is stamped or stored, so callers resending an already stored
     * message pass false to avoid a second copy.
     */
    public void sendMessage(IMessageRebuild imessage, boolean ifSave)
            throws WebsocketNotConnectedException {
        if (ifSave) {
            // The local timestamp is milliseconds times 10; 1,000 ms becomes 10,000, the scale
            // that onMessage divides back for the other-device time.
            imessage.dateline = System.currentTimeMillis() * 10;
            imessage.owner = app.getAccount().doctoruid;
            // Stored before sending, so the local record exists even when the send throws.
            socketResultParse.saveChat(false, imessage);
        }
        // A null action makes chat2Map use the default "send".
        Map<String, String> params = chat2Map(imessage, null);
        msgPackAndSendMessage(params);
    }

    /**
     * Delegates with saving on; stored before sending just like private messages.
     */
    public void sendSecretaryMessage(ElvoniaSecretaryRebuild message)
            throws WebsocketNotConnectedException {
        sendSecretaryMessage(message, true);
    }

    /**
     * Unlike sendMessage, no timestamp or owner is set here before saving.
     */
    public void sendSecretaryMessage(ElvoniaSecretaryRebuild message, boolean isSave)
            throws WebsocketNotConnectedException {
        if (isSave) {
            socketResultParse.saveSecretary(false, message);
        }
        // The same map as a private message, but with the secretary action in place of "send".
        Map<String, String> params =
                chat2Map(message, Option_Xiaomi);
        msgPackAndSendMessage(params);
    }

    /**
     * Delegates with saving on, which only matters for the Option_Send type.
     */
    public void sendGroupMessage(IMessageSnapshotRebuild groupIMessage,
                                 MessageOptionType optionType)
            throws WebsocketNotConnectedException {
        sendGroupMessage(groupIMessage, optionType, true);
    }

    /**
     * Builds one request per option type on a shared base of sender uid and from_type "3"; only
     * Option_Send stores anything locally. An option type with no case here has no default branch,
     * so it sends nothing and raises no error.
     */
    public void sendGroupMessage(IMessageSnapshotRebuild groupIMessage,
                                 MessageOptionType optionType, boolean ifSave)
            throws WebsocketNotConnectedException {
        String factualName;
        Map<String, String> params = new HashMap<String, String>();
        params.put("from_uid", app.getAccount().doctoruid + "");
        params.put("from_type", "3");
        // Each case puts only the fields its action needs; for example Option_Quit sends just the
        // action and groupid on top of the sender fields.
        switch (optionType) {
            case Option_Group:
                params.put("action", Group_Option_Group);
                params.put("groupid", groupIMessage.groupId + "");
                msgPackAndSendMessage(params);
                break;
            case Option_New:
                params.put("action", Group_Option_New);
                factualName = app.getAccount().doctorname;
                params.put("from_username", factualName);
                params.put("groupname", groupIMessage.groupName);
                params.put("member", groupIMessage.member);
                msgPackAndSendMessage(params);
                break;
            case Option_Add:
                params.put("action", Group_Option_Add);
                params.put("groupid", groupIMessage.groupId + "");
                params.put("member", groupIMessage.member);
                msgPackAndSendMessage(params);
                break;
            case Option_Del:
                params.put("action", Group_Option_Del);
                params.put("to_type", groupIMessage.toType + "");
                params.put("to_uid", groupIMessage.toUid + "");
                params.put("groupid", groupIMessage.groupId + "");
                msgPackAndSendMessage(params);
                break;
            case Option_Disturb:
                params.put("action", Group_Option_Disturb);
                params.put("groupid", groupIMessage.groupId + "");
                params.put("disturb", groupIMessage.disturb + "");
                msgPackAndSendMessage(params);
                break;
            case Option_Nickname:
                params.put("action", Group_Option_Nickname);
                params.put("groupid", groupIMessage.groupId + "");
                params.put("nickname", groupIMessage.nickname);
                msgPackAndSendMessage(params);
                break;
            case Option_ShowNickname:
                params.put("action", Group_Option_ShowNickname);
                params.put("groupid", groupIMessage.groupId + "");
                params.put("shownickname", groupIMessage.displayMemberName + "");
                msgPackAndSendMessage(params);
                break;
            case Option_Group_Contact_Change:
                params.put("action", Group_Option_Contact_Change);
                params.put("groupid", groupIMessage.groupId + "");
                params.put("contact", groupIMessage.contact + "");
                msgPackAndSendMessage(params);
                break;
            case Option_Group_Contact:
                // This request uses none of the fields of groupIMessage.
                params.put("action", Group_Option_Contact);
                msgPackAndSendMessage(params);
                break;
            case Option_Name_Change:
                params.put("action", Group_Option_Name_Change);
                params.put("groupid", groupIMessage.groupId + "");
                params.put("groupname", groupIMessage.groupName);
                msgPackAndSendMessage(params);
                break;
            case Option_Quit:
                params.put("action", Group_Option_Quit);
                params.put("groupid", groupIMessage.groupId + "");
                msgPackAndSendMessage(params);
                break;
            case Option_Send:
                // The record and the conversation snapshot are updated before the send, so a
                // failed send still leaves the message stored.
                if (ifSave) {
                    recordDbOperator.insertIMessageRecord(groupIMessage);
                    snapShotDbOperator.updateIMessageSnapshot(optionType,
                            groupIMessage);
                }
                params.put("cid", groupIMessage.cid + "");
                params.put("action", Group_Option_Send);
                params.put("groupid", groupIMessage.groupId + "");
                params.put("method", groupIMessage.method + "");
                // 文字
                if (!TextUtils.isEmpty(groupIMessage.message)) {
                    // Only one content type goes out, chosen in order: text, then picture, then
                    // voice; a message with both text and a picture sends only the text.
                    params.put("message", groupIMessage.message);
                } else if (!TextUtils.isEmpty(groupIMessage.pic)) {
                    params.put("pic", groupIMessage.pic);
                } else {
                    // Reached whenever text and picture are both empty; voice may then be null and
                    // voicelength still goes out as a string.
                    params.put("voice", groupIMessage.voice);
                    params.put("voicelength", groupIMessage.voiceLength + "");
                }
                msgPackAndSendMessage(params);
                break;
        }
    }

    /**
     * Adds the platform and version fields before sending.
     */
    public void msgPackAndSendMessage(Map<String, String> params)
            throws WebsocketNotConnectedException {
        msgPackAndSendMessage(params, true);
    }

    /**
     * Sends one binary frame; only the not-connected case reaches the caller, all other failures
     * are printed and swallowed. The caller's map is changed in place when platform fields are
     * added.
     */
    public void msgPackAndSendMessage(Map<String, String> params, boolean isAddPlatform)
            throws WebsocketNotConnectedException {
        // A null map sends nothing and raises no error.
        if (params == null) {
            return;
        }
        try {
            // Existing "platform" and "version" values in the map are overwritten.
            if (isAddPlatform) {
                params.put("platform", "android");
                params.put("version", SysUtils.getAppVersion());
            }
            // The map is written as a single MessagePack map, and send(byte[]) sends it as a
            // binary frame, while the server replies in text frames that onMessage reads as JSON.
            MessagePack msgpack = new MessagePack();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Packer packer = msgpack.createPacker(out);
            packer.write(params);
            // When the socket is not open this throws before anything is logged, and the catch
            // below handles it.
            send(out.toByteArray());
            // 日志中隐去登录凭据
            Map<String, String> logParams = new HashMap<String, String>(params);
            // The copy is masked, so the map passed in keeps the real values after sending.
            if (logParams.containsKey("token")) {
                logParams.put("token", "***");
            }
            if (logParams.containsKey("udid")) {
                logParams.put("udid", "***");
            }
            if (logParams.containsKey("sign")) {
                logParams.put("sign", "***");
            }
            ElvoNiaLog.e(Log_Type.LOG_SOCKET, "send:" + logParams.toString());
        } catch (WebsocketNotConnectedException e) {
            ElvoNiaLog.e(Log_Type.LOG_SOCKET, "发送消息时发现socket没连接，重连---send message WebsocketNotConnectedException reconnect and setReconnectNumber 2");
            // Setting the counter to 2 lets reconnect() make exactly one attempt (2 becomes 3),
            // rather than up to three.
            setReconnectNumber(2);
            reconnect();
            e.printStackTrace();
            // Rethrown after the reconnect attempt is queued, so callers still learn that this
            // frame was not sent.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for private and secretary messages. Every content field is copied whether set or not,
     * and numbers are turned into strings with + "".
     */
    private Map<String, String> chat2Map(IMessageRebuild imessage, String action) {
        Map<String, String> params = new HashMap<String, String>();
        // A null or empty action falls back to "send".
        if (TextUtils.isEmpty(action)) {
            params.put("action", "send");
        } else {
            params.put("action", action);
        }
        params.put("qid", imessage.qid + "");
        params.put("from_uid", imessage.fromUid + "");
        params.put("to_uid", imessage.toUid + "");
        params.put("from_type", "3");
        params.put("to_type", imessage.toType + "");
        params.put("message", imessage.message);
        params.put("pic", imessage.pic);
        params.put("voice", imessage.voice);
        params.put("voicelength", imessage.voiceLength + "");
        params.put("method", imessage.method + "");
        params.put("cid", imessage.cid + "");
        return params;
    }


    /**
     * The flag is set before the activity check, so connecting is blocked even when no dialog can
     * be shown.
     */
    private void showOffLineDialog(long dateline) {
        loginInOtherDevice = true;// 不再对此账号进行操作
        Activity activity = DoctorApplication.getApp()
                .getTopActivity();
        // The dialog is only opened from a BaseFragmentActivity on top; with any other top
        // activity or none, only the flag changes.
        if (activity != null && activity instanceof BaseFragmentActivity) {
            BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) activity;
            baseFragmentActivity.cancelCallRequest();
            Bundle bundle = new Bundle();
            // The dialog gets content type 1 and the dateline after onMessage has divided it by
            // 10.
            bundle.putInt("dialogContentType", 1);
            bundle.putLong("dateline", dateline);
            baseFragmentActivity.goActivity(bundle,
                    OffLineDialogActivity.class);
        }
    }

    /**
     * Adding or removing receivers changes only the dispatcher; the socket is not touched.
     */
    public void addChatMessageCallback(ChatMessageCallback callback) {
        eventDispatcher.addChatMessageReceiver(callback);
    }

    public void removeChatMessageCallback(ChatMessageCallback callback) {
        eventDispatcher.removeChatMessageReceiver(callback);
    }

    /**
     * Binding and unbinding go to the sound control, which is what getChatter and isChatterBinded
     * read.
     */
    public void bindChatter(Chatter chatter) {
        soundAndVibrateControl.bindChatter(chatter);
    }

    public void unbindChatter() {
        soundAndVibrateControl.unbindChatter();
    }

    public Chatter getChatter() {
        return soundAndVibrateControl.getChatter();
    }

    /**
     * Reports true whenever the sound control holds a non-null Chatter.
     */
    public boolean isChatterBinded() {
        return soundAndVibrateControl.getChatter() != null;
    }

    /**
     * These accessors hand out the shared helpers, so callers work on the same objects this
     * connector and SocketResultParse use.
     */
    public SocketSoundAndVibrateControl getSoundAndVibrateControl() {
        return soundAndVibrateControl;
    }

    public SocketEventDispatcher getSocketEventDispatcher() {
        return eventDispatcher;
    }

    public SocketResultParse getSocketResultParse() {
        return socketResultParse;
    }


}
