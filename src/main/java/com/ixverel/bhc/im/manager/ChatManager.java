/*
 * Sends, resends and loads single and group chat messages through the IM SDK's WDChatManager and
 * WDMsgManager. Text goes straight to the SDK. Images and audio follow a longer path: the message
 * is created locally, its file is uploaded, the attachment JSON is patched with the upload result,
 * and then the created message is sent. Every outgoing message carries an attachment JSON built
 * from the current account and the ReceiveInfo. Status changes are saved with updateMessage and
 * also reported to the OnSendMsgCallbackListener. Loaded messages are converted to ChatMessage and
 * tagged with their chat type.
 */
package com.ixverel.bhc.im.manager;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.talriro.jupiter.bean.FileContentBean;
import com.talriro.jupiter.callback.ModuleCallBack;
import com.talriro.jupiter.callback.OnSendMsgCallbackListener;
import com.talriro.jupiter.client.WDChatManager;
import com.talriro.jupiter.client.WDMessage;
import com.talriro.jupiter.client.WDMsgManager;
import com.talriro.jupiter.core.MsgType;
import com.talriro.jupiter.response.GetMessageListResponse;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.contants.IMConstants;
import com.ixverel.bhc.base.exception.WYIMSDKThrowable;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterServiceCallBack;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.bean.IMMsgStatus;
import com.ixverel.bhc.im.bean.ReceiveInfo;
import com.ixverel.bhc.im.bean.help.ChatMessageHelp;
import com.ixverel.bhc.im.manager.callback_impl.BHCSendCreatedMsgCallBack;
import com.ixverel.bhc.im.module.ModuleConstants;
import com.ixverel.bhc.im.upload.FileUploadListener;
import com.ixverel.bhc.im.upload.MsgFileUploadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * @Description 聊天管理 -- 聊天消息
 */

class ChatManager {
    /**
     * Used as a prefix inside log messages; the log calls themselves use the literal tag
     * "WDChatManager".
     */
    private static final String TAG = ModuleConstants.getClassLogTag(ChatManager.class);
    // 文本消息内容长度上限
    private static final int TEXT_MSG_LENGTH_UPPER_LIMIT = 500;

    /**
     * One shared Options instance for every image whose bounds createAttachment reads; only
     * outWidth and outHeight are used from it.
     */
    private BitmapFactory.Options mOptions;

    /**
     * Returns the single instance, which the JVM creates when the holder class is first
     * initialized, that is, on the first call to get().
     */
    public static ChatManager get() {
        return ChatManagerHolder.CHAT_MANAGER_INSTANCE;
    }

    private static class ChatManagerHolder {
        private static final ChatManager CHAT_MANAGER_INSTANCE = new ChatManager();
    }

    private ChatManager() {
        // 取消初始化到内存当中
        mOptions = new BitmapFactory.Options();
        mOptions.inJustDecodeBounds = true;
    }

    /**
     * 发送本地IM消息
     */
    public void sendLocalChatMessage(ReceiveInfo receiveInfo, long localId) {
        // A null receiver is ignored silently, so nothing is saved and nothing is logged.
        if (receiveInfo == null) {
            return;
        }

        try {
            // A local message always gets a text-type attachment with empty content and zero
            // duration, whatever it later shows.
            String attachment = createAttachment(receiveInfo, MsgType.TYPE_TXT, "", 0);
            // The SDK stores the message under the caller's localId without sending it; the
            // returned result is only logged, never checked.
            int result = WDMsgManager.getInstance().saveLocalMessage(receiveInfo.getChatType(),
                    receiveInfo.getBizType(),
                    receiveInfo.getBizId(), localId,
                    attachment, false);
            ElvoNiaLog.e("WDChatManager", TAG + "sendLocalChatMessage result:" + result);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }


    /**************************************************************************************************/
    /*************************************** 单/群聊 发送消息管理 *************************************/
    /**************************************************************************************************/

    /**
     * 单/群聊 发送消息
     */
    public void sendSingleMessage(ReceiveInfo receiveInfo, long localId, MsgType msgType, String content, int duration, OnSendMsgCallbackListener callbackListener) {
        // Returns without calling callbackListener, so the caller gets no failure event for a null
        // receiver.
        if (receiveInfo == null) {
            return;
        }

        // The attachment is built before the message; if building it throws, the message is still
        // built with a null attachment.
        String attachment = createAttachment(receiveInfo, msgType, content, duration);
        WDMessage wdMessage = null;
        // P2P passes 1 and group passes 2 to the builder; any other chat type leaves wdMessage
        // null.
        switch (receiveInfo.getChatType()) {
            case ReceiveInfo.CHAT_TYPE_P2P:
                wdMessage = WDMessage.MessageBuilder.build(
                        msgType, content, 1,
                        localId, attachment,
                        receiveInfo.getBizType(), receiveInfo.getBizId());
                break;
            case ReceiveInfo.CHAT_TYPE_GROUP:
                wdMessage = WDMessage.MessageBuilder.build(
                        msgType, content, 2,
                        localId, attachment,
                        receiveInfo.getBizType(), receiveInfo.getBizId());
                break;
            default:
                break;
        }

        // An unknown chat type ends the call here with no callback.
        if (wdMessage == null) {
            return;
        }

        // Text and group system tips are sent directly; images and audio go through create, upload
        // and send; any other type is built but never sent.
        switch (msgType) {
            case TYPE_TXT:
            case TYPE_GROUP_SYS_TIPS:
                sendSingleTextChatMessage(wdMessage, callbackListener);
                break;
            case TYPE_IMG:
            case TYPE_AUDIO:
                sendSinglePicOrVoiceChatMessage(receiveInfo, wdMessage, callbackListener);
                break;
            default:
                break;
        }


    }

    /**
     * 单聊 发送文本消息
     */
    private void sendSingleTextChatMessage(WDMessage wdMessage, OnSendMsgCallbackListener callbackListener) {
        try {
            // The length check counts Java chars: 500 passes, 501 fails with the length-limit
            // error code and the message is not sent.
            String text = wdMessage.getContent();
            // 设置500个最大长度限制
            if (text.length() > TEXT_MSG_LENGTH_UPPER_LIMIT) {
                if (callbackListener != null) {
                    callbackListener.onSendFailed(wdMessage, IMConstants.ERROR_CODE_TEXT_MSG_LENGTH_BEYOND_UPPER_LIMIT, "发送消息内容超长，请分条发送。");
                }
                return;
            }
            // The SDK reports success or failure for the actual send through the same listener.
            WDChatManager.getInstance().send(wdMessage, callbackListener);
        } catch (Exception e) {
            // Any exception here, including one from null content, is logged and uploaded; the
            // listener is not told.
            ElvoNiaLog.logAndUploadException(WYIMSDKThrowable.getThrowable("微医IM聊天管理器--发送单条消息失败====WDChatManager.getInstance().send-->wdMessage：" + wdMessage, e));
        }
    }

    /**
     * 单聊 发送图片或语音
     */
    private void sendSinglePicOrVoiceChatMessage(ReceiveInfo receiveInfo, WDMessage wdMessage, OnSendMsgCallbackListener callbackListener) {
        // The message is marked CREATE before createMessage so the stored row starts in that
        // state.
        wdMessage.setStatus(IMMsgStatus.MSG_STATUS_CREATE);
        // A non-positive id means the SDK did not create the message; a positive id is used from
        // here on for every update and for the upload.
        int msgId = WDChatManager.getInstance().createMessage(wdMessage);
        // The failure is reported with a null message and code -100 because no stored message
        // exists yet.
        if (msgId <= 0) {
            if (callbackListener != null) {
                callbackListener.onSendFailed(null, -100, "创建消息失败");
            }
            return;
        } else {
            wdMessage.setMsgId(msgId);
            if (callbackListener != null) {
                // onMessageCreated fires before the upload starts, so the caller can show the
                // message right away.
                callbackListener.onMessageCreated(wdMessage);
            }
        }
        try {
            // The local text is expected to hold the file details as JSON; a null parse result
            // marks the stored message as failed with code -101.
            FileContentBean fileContentBean = JsonUtils.parseJson2Bean(wdMessage.getLocalText(), FileContentBean.class);
            if (fileContentBean == null) {
                wdMessage.setStatus(IMMsgStatus.MSG_STATUS_SEND_FAILED);
                WDChatManager.getInstance().updateMessage(wdMessage);
                if (callbackListener != null) {
                    callbackListener.onSendFailed(wdMessage, -101, "文件内容解析失败");
                }
                return;
            }

            // 更新状态为发送中，再上传文件
            wdMessage.setStatus(IMMsgStatus.MSG_STATUS_SENDING);
            // SENDING is saved and reported before the upload so that the status is already
            // current when the upload callbacks arrive.
            WDChatManager.getInstance().updateMessage(wdMessage);
            if (callbackListener != null) {
                callbackListener.onSendStatusUpdate(msgId, IMMsgStatus.MSG_STATUS_SENDING);
            }

            // The send finishes asynchronously in uploadFile's listener; exceptions up to this
            // point are only logged.
            uploadFile(receiveInfo, wdMessage, fileContentBean, callbackListener);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }


    /**************************************************************************************************/
    /*********************************** 单/群聊 失败消息重新发送管理 **********************************/
    /**************************************************************************************************/

    /**
     * 单聊 重发消息
     */
    public void retrySendMessage(ReceiveInfo receiveInfo, ChatMessage message, OnSendMsgCallbackListener callbackListener) {
        // Resends a stored message by its msgId. Text uses the SDK resend; images and audio reuse
        // an earlier upload when fileUrl is set; any other type does nothing.
        try {
            // Text needs no file work, so the SDK resends the stored message directly.
            if (message.getType() == MsgType.TYPE_TXT.getValue()) {
                WDChatManager.getInstance().sendMsgAgainByMsgId(receiveInfo.getChatType(), message.getMsgId(), callbackListener);
            } else if (message.getType() == MsgType.TYPE_IMG.getValue() || message.getType() == MsgType.TYPE_AUDIO.getValue()) {
                // Same file-details parse as on the first send; on a null result the message is
                // set to failed with code -101, as in sendSinglePicOrVoiceChatMessage.
                FileContentBean fileContentBean = JsonUtils.parseJson2Bean(message.getWDMessage().getLocalText(), FileContentBean.class);

                if (fileContentBean == null) {
                    message.getWDMessage().setStatus(IMMsgStatus.MSG_STATUS_SEND_FAILED);
                    WDChatManager.getInstance().updateMessage(message.getWDMessage());
                    if (callbackListener != null) {
                        callbackListener.onSendFailed(message.getWDMessage(), -101, "文件内容解析失败");
                    }
                    return;
                }

                // 更新状态
                message.getWDMessage().setStatus(IMMsgStatus.MSG_STATUS_SENDING);
                WDChatManager.getInstance().updateMessage(message.getWDMessage());
                if (callbackListener != null) {
                    callbackListener.onSendStatusUpdate(message.getMsgId(), IMMsgStatus.MSG_STATUS_SENDING);
                }

                // 如果文件已上传，则直接调用sendCreatedMessage()重发消息
                if (!TextUtils.isEmpty(fileContentBean.fileUrl)) {
                    // A non-empty fileUrl means an earlier upload succeeded. The local text is
                    // written back, content becomes the URL, and sendCreatedMessage sends without
                    // a new upload.
                    message.getWDMessage().setLocalText(JsonUtils.parseBean2json(fileContentBean));
                    message.getWDMessage().setContent(fileContentBean.fileUrl);
                    WDChatManager.getInstance().updateMessage(message.getWDMessage());
                    // BHCSendCreatedMsgCallBack receives the message, its id and the caller's
                    // listener to handle the send result.
                    WDChatManager.getInstance().sendCreatedMessage(receiveInfo.getChatType(), message.getMsgId(), new BHCSendCreatedMsgCallBack(message.getWDMessage(), message.getMsgId(), callbackListener));
                    return;
                }

                // 上传文件
                uploadFile(receiveInfo, message.getWDMessage(), fileContentBean, callbackListener);
            }
        } catch (Exception e) {
            // Only logged and uploaded; the listener is not called, so the message keeps whatever
            // status was last saved.
            ElvoNiaLog.logAndUploadException(WYIMSDKThrowable.getThrowable("微医IM聊天管理器--根据msgId再次发送消息失败====WDChatManager.getInstance().sendMsgAgainByMsgId-->msgId：" + message.getMsgId(), e));
        }
    }


    /**************************************************************************************************/
    /******************************************** 文件上传 ********************************************/
    /**************************************************************************************************/

    /**
     * 上传文件
     */
    private void uploadFile(ReceiveInfo receiveInfo, WDMessage wdMessage, FileContentBean fileContentBean, OnSendMsgCallbackListener callbackListener) {
        // 上传文件
        MsgFileUploadUtils.getInstance().uploadFile(wdMessage.getMsgId(), new FileUploadListener(fileContentBean) {
            // Runs when the upload succeeds. The callback's own fileContentBean, which holds the
            // upload result, replaces the one passed to uploadFile.
            @Override
            public void onUploadFileSuccess(FileContentBean fileContentBean) {
                // Local text and content are updated before the attachment, so a later retry sees
                // fileUrl and skips the upload.
                wdMessage.setLocalText(JsonUtils.parseBean2json(fileContentBean));
                wdMessage.setContent(fileContentBean.fileUrl);

                try {
                    // 更新Attachment，添加kanoId及图片宽高
                    String attachment = wdMessage.getAttachment();
                    // If the existing attachment is null or not valid JSON, this throws. The
                    // attachment is then left unchanged and the send still goes ahead.
                    JSONObject object = new JSONObject(attachment);
                    object.put("kanoId", fileContentBean.kanoFileId);
                    // Width and height come from the listener; a zero keeps the value from
                    // createAttachment, for example 0 for audio or the decoded size for an image.
                    if (getWidth() != 0) {
                        object.put("pic_w", getWidth());
                    }
                    if (getHeight() != 0) {
                        object.put("pic_h", getHeight());
                    }
                    wdMessage.setAttachment(object.toString());
                } catch (Exception e) {
                    ElvoNiaLog.logException(e);
                }

                // The patched message is saved before sendCreatedMessage so the send uses the
                // stored URL and attachment.
                WDChatManager.getInstance().updateMessage(wdMessage);
                WDChatManager.getInstance().sendCreatedMessage(receiveInfo.getChatType(), wdMessage.getMsgId(), new BHCSendCreatedMsgCallBack(wdMessage, wdMessage.getMsgId(), callbackListener));
            }

            @Override
            public void onUploadFileFailed(FileContentBean fileContentBean, String errMsg) {
                // Upload failures are logged at debug level only; the message gets no retry here.
                ElvoNiaLog.d("WDChatManager", TAG + "uploadFile==onUploadFileFailed:" + errMsg);

                // 更新状态
                wdMessage.setStatus(IMMsgStatus.MSG_STATUS_SEND_FAILED);
                // The saved failed status lets retrySendMessage start the upload again later,
                // since fileUrl is still empty.
                WDChatManager.getInstance().updateMessage(wdMessage);
                if (callbackListener != null) {
                    // Reports the status change first, then the failure with code -101.
                    callbackListener.onSendStatusUpdate(wdMessage.getMsgId(), IMMsgStatus.MSG_STATUS_SEND_FAILED);
                    callbackListener.onSendFailed(wdMessage, -101, "文件上传失败");
                }
            }
        });
    }


    /**************************************************************************************************/
    /******************************************** 附件构建 ********************************************/
    /**************************************************************************************************/

    /**
     * 构建消息附件信息
     */
    private String createAttachment(ReceiveInfo receiveInfo, MsgType msgType, String content, int duration) {
        // Returns the attachment JSON string, or null if any step throws.
        String attachment;
        try {
            JSONObject object = new JSONObject();
            // Sender fields come from the logged-in account at call time.
            object.put("from_id", AccountServiceManager.getInstance().getAccountGlobalId());
            object.put("from_name", AccountServiceManager.getInstance().getDoctorName());
            object.put("from_avatar", AccountServiceManager.getInstance().getAccount().avatar);
            object.put("from_type", 2);
            // 单聊时附带接收方信息
            if (receiveInfo.getChatType() == ReceiveInfo.CHAT_TYPE_P2P) {
                object.put("to_id", receiveInfo.getToId());
                object.put("to_name", receiveInfo.getToName());
                object.put("to_avatar", receiveInfo.getToAvatar());
                object.put("to_type", receiveInfo.getToType());
            }
            // Fixed fields with zero defaults: pic_w, pic_h, voice_length and an empty kanoId,
            // which images and audio fill in later.
            object.put("msg_source", 1);
            object.put("pic_w", 0);
            object.put("pic_h", 0);
            object.put("voice_length", 0);
            object.put("kanoId", "");
            object.put("attachmentBizType", receiveInfo.getAttachmentBizType());
            // attachmentData must be a JSON object string; any other value throws, and the whole
            // attachment becomes null.
            if (receiveInfo.getAttachmentData() != null) {
                object.put("attachmentData", new JSONObject(receiveInfo.getAttachmentData()));
            }
            // Only images and audio add type-specific fields; text and all other types keep the
            // defaults.
            switch (msgType) {
                case TYPE_IMG:
                    // 只解析图片边界，获取宽高
                    mOptions.inJustDecodeBounds = true;
                    // content is the local image path here. With bounds-only decoding, no pixels
                    // are loaded and only the out sizes are filled in.
                    BitmapFactory.decodeFile(content, mOptions);
                    object.put("pic_w", mOptions.outWidth);
                    object.put("pic_h", mOptions.outHeight);
                    break;
                case TYPE_AUDIO:
                    // duration is stored unchanged as voice_length; this code applies no unit
                    // conversion.
                    object.put("voice_length", duration);
                    break;
                default:
                    break;
            }
            attachment = object.toString();
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            attachment = null;
        }
        return attachment;
    }


    /**************************************************************************************************/
    /******************************************** 消息查询 ********************************************/
    /**************************************************************************************************/

    /**
     * 获取 聊天记录列表 -- 单条消息
     */
    public List<ChatMessage> getMessageList(String kanoGlobalId, String chatBizId, int msgUniId, int pageSize, long userId) {
        // Always returns a list, which is empty when the SDK query fails.
        List<ChatMessage> chatMessageList = new ArrayList<>();
        List<WDMessage> wdMessageList = getMessages(kanoGlobalId, chatBizId, msgUniId, pageSize, userId);
        if (wdMessageList == null) {
            return chatMessageList;
        }

        for (WDMessage wdMessage : wdMessageList) {
            // Messages the helper cannot convert are skipped, so the result can be shorter than
            // pageSize.
            ChatMessage chatMessage = ChatMessageHelp.fromWDMessage(wdMessage);
            if (chatMessage != null) {
                // Every message from this query is marked P2P; group history is loaded with
                // getGroupMessageList.
                chatMessage.setChatType(ReceiveInfo.CHAT_TYPE_P2P);
                chatMessageList.add(chatMessage);
            }
        }
        return chatMessageList;
    }

    /**
     * 分页获取 我的好友聊天消息
     */
    private List<WDMessage> getMessages(String kanoGlobalId, String chatBizId, int msgUniId, int pageSize, long userId) {
        // msgUniId and pageSize are passed through to the SDK for paging; the order of the
        // arguments differs from this method's.
        try {
            return WDMsgManager.getInstance().getMessageList(msgUniId, pageSize, kanoGlobalId, chatBizId, userId);
        } catch (Exception e) {
            ElvoNiaLog.logAndUploadException(WYIMSDKThrowable.getThrowable("微医IM聊天管理器--分页获取我的好友消息列表失败====WDMsgManager.getInstance().getMessageList-->userId：" + userId, e));
        }
        // Reached only after an exception; getMessageList turns this null into an empty list.
        return null;
    }

    /**
     * 根据groupId分页获取服务端 serverUniMsgId 群消息
     */
    public void getGroupMessageList(int serverUniMsgId, int pageSize, final long groupId, final RouterServiceCallBack<List<ChatMessage>> serviceCallBack) {
        ElvoNiaLog.e("WDChatManager", TAG + "getGroupMessageList pageNo:" + serverUniMsgId + " pageSize:" + pageSize + " groupId:" + groupId);
        // Asynchronous; serviceCallBack is called from the SDK callback, not before this method
        // returns.
        WDMsgManager.getInstance().getGroupMessageListAsync(serverUniMsgId, pageSize, groupId, new ModuleCallBack<GetMessageListResponse>() {
            @Override
            public void onModuleCallBackSuccess(GetMessageListResponse getMessageListResponse) {
                ElvoNiaLog.e("WDChatManager", TAG + "getGroupMessageList==onModuleCallBackSuccess getMessageListResponse.list:" + (getMessageListResponse.list == null ? 0 : getMessageListResponse.list.size()) + " groupId:" + groupId);

                List<ChatMessage> chatMessageList = new ArrayList<>();
                // A null list gives an empty success, not a failure.
                List<WDMessage> toGetFriendInfo = getMessageListResponse.list;
                if (toGetFriendInfo != null) {
                    for (WDMessage wdMessage : toGetFriendInfo) {
                        ChatMessage chatMessage = ChatMessageHelp.fromWDMessage(wdMessage);
                        // Messages that fail conversion are dropped; the rest are tagged as group
                        // messages with groupId.
                        if (chatMessage == null) {
                            continue;
                        }
                        chatMessage.setChatType(ReceiveInfo.CHAT_TYPE_GROUP);
                        chatMessage.setGroupId(groupId);

                        chatMessageList.add(chatMessage);
                    }

                    // 反转消息顺序
                    Collections.reverse(chatMessageList);
                }

                // Called with the reversed list, so the SDK order is inverted; for example A, B, C
                // becomes C, B, A.
                if (serviceCallBack != null) {
                    serviceCallBack.onSuccess(chatMessageList);
                }
            }

            @Override
            public void onModuleCallBackFailed(int code, String errMsg) {
                // The SDK error code is only logged; the caller gets only errMsg under a fixed
                // error key.
                ElvoNiaLog.e("WDChatManager", TAG + "getGroupMessageList==onModuleCallBackFailed errorCode:" + code + " :errorMsg" + errMsg + " groupId:" + groupId);

                if (serviceCallBack != null) {
                    serviceCallBack.onFailed(new NetResponseInfo("im_group_get_data_exception", errMsg));
                }
            }
        });
    }
}
