/*
 * Carries one outgoing WDMessage from the SDK's raw send reply to an OnSendMsgCallbackListener.
 * The constructor keeps the message, the msgId used for status updates, and the listener.
 * onSuccess parses the JSON reply, while onError treats any throwable as a remote connection
 * failure. On a reported result, the listener first gets onSendStatusUpdate for msgId, then the
 * message's own status is set, and then onSendSuccess or onSendFailed receives that same message
 * object.
 */
package com.ixverel.bhc.im.manager.callback_impl;

import com.talriro.jupiter.callback.OnSendMsgCallbackListener;
import com.talriro.jupiter.callback.WDCallBack;
import com.talriro.jupiter.client.WDMessage;
import com.talriro.jupiter.constant.ErrorInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.im.bean.IMMsgStatus;
import com.ixverel.bhc.im.module.ModuleConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送消息回调实现
 */

public class BHCSendCreatedMsgCallBack implements WDCallBack {

    private static final String TAG = ModuleConstants.getClassLogTag(BHCSendCreatedMsgCallBack.class);

    private WDMessage message;
    private int msgId;
    private OnSendMsgCallbackListener callback;

    public BHCSendCreatedMsgCallBack(WDMessage msg, int msgId, OnSendMsgCallbackListener callback) {
        this.message = msg;
        this.msgId = msgId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String s) {
        operateSendResult(s);
    }

    @Override
    public void onError(Throwable throwable) {
        ElvoNiaLog.d("WDChatManager", TAG + "onError:" + throwable);
        // The throwable is only logged; the listener sees the REMOTE_CONN_FAILED code and message
        // instead.
        sendFailed(ErrorInfo.REMOTE_CONN_FAILED.getErrorCode(), ErrorInfo.REMOTE_CONN_FAILED.getErrorMsg());
    }

    private void operateSendResult(String s) {
        ElvoNiaLog.d("WDChatManager", TAG + "operateSendResult:" + s);

        try {
            JSONObject jsonObject = new JSONObject(s);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            boolean changed = jsonObject.optBoolean("changed", false);
            // -1 marks a missing ts, so the message keeps its existing timestamp further down.
            long ts = jsonObject.optLong("ts", -1L);
            // When the reply says changed, the type, content and attachment from changedData
            // overwrite the message before success or failure is reported. A missing changedData
            // object leaves the message untouched.
            if (changed) {
                JSONObject jsonObject_changed = jsonObject.optJSONObject("changedData");
                if (jsonObject_changed != null) {
                    int type = jsonObject_changed.optInt("type");
                    String content = jsonObject_changed.optString("content");
                    String attachment = jsonObject_changed.optString("attachment");
                    message.setType(type);
                    message.setContent(content);
                    message.setAttachment(attachment);
                }
            }

            // f defaults to false, so a reply without it goes to sendFailed with its code and msg,
            // which default to 0 and an empty string.
            if (jsonObject.optBoolean("f", false)) {
                //发送成功，callback 处理视图显示
                callback.onSendStatusUpdate(msgId, IMMsgStatus.MSG_STATUS_SEND_SUCCESS);
                message.setStatus(IMMsgStatus.MSG_STATUS_SEND_SUCCESS);
                if (ts != -1L) {
                    message.setTs(ts);
                }
                callback.onSendSuccess(message);
            } else {
                sendFailed(code, msg);
            }
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
        }
    }

    /**
     * Shared by onError and a false f: it updates the listener's status for msgId, marks the
     * message failed, and then passes it on with code and msg.
     */
    private void sendFailed(int code, String msg) {
        callback.onSendStatusUpdate(msgId, IMMsgStatus.MSG_STATUS_SEND_FAILED);
        message.setStatus(IMMsgStatus.MSG_STATUS_SEND_FAILED);
        callback.onSendFailed(message, code, msg);
    }
}
