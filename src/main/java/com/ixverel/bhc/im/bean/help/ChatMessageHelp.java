/*
 * Turns WDMessage objects from the jupiter client into ChatMessage beans and builds a short
 * preview text for a ChatMessage. fromWDMessage parses the JSON payload into a BaseMessage and
 * wraps it together with the raw message. processMessageContent chooses the text by message type
 * and, for notice, card and group tip types, by the attachment bizType. The self-sent check in
 * this class compares the sender id with the UC user id, while the group-tip branch uses
 * SessionHelp's check, which compares against the global account id.
 */
package com.ixverel.bhc.im.bean.help;

import android.text.TextUtils;

import com.talriro.jupiter.client.WDMessage;
import com.talriro.jupiter.core.MsgType;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.BaseMessage;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.module.ModuleConstants;

public class ChatMessageHelp {
    private static final String TAG = ModuleConstants.getClassLogTag(ChatMessageHelp.class);


    public static ChatMessage fromWDMessage(WDMessage wdMessage) {
        if (wdMessage == null) {
            return null;
        }
        try {
            BaseMessage baseMessage;
            //判断消息类型
            if (wdMessage.getType() == MsgType.TYPE_LOCAL_NOTICE.getValue()) {
                // Local notices keep their JSON in the content field, and every other type keeps
                // it in the attachment.
                baseMessage = JsonUtils.parseJson2Bean(wdMessage.getContent(), BaseMessage.class);
            } else {
                baseMessage = JsonUtils.parseJson2Bean(wdMessage.getAttachment(), BaseMessage.class);

            }
            return new ChatMessage(baseMessage, wdMessage);
        } catch (Exception e) {
            // Any exception from parsing or from building the ChatMessage ends here and the method
            // returns null, so callers must skip null results.
            ElvoNiaLog.logException(e);
            //过滤掉解析不了的消息
            ElvoNiaLog.e("WDChatManager", TAG + "fromWDMessage过滤掉了WDMessage wdMessage:" + wdMessage.toString());
            return null;
        }
    }


    public static boolean isSelfSendMessage(WDMessage wdMessage) {
        if (wdMessage == null) {
            return false;
        }
        return TextUtils.equals(wdMessage.getSid(), AccountServiceManager.getInstance().getUCUserId());
    }


    public static String processMessageContent(ChatMessage chatMessage) {

        // This unsupported-type text is returned whenever no branch below assigns a value, for
        // example a link card whose bizType is neither of the two report types.
        String messageContent = BHCContextCompat.getString(R.string.im_un_support_message_type_text);
        // Text, image and audio messages return at once; chatMessage must be non-null because
        // getType is called on it without a check.
        if (chatMessage.getType() == MsgType.TYPE_TXT.getValue()) {
            return chatMessage.getContent();
        } else if (chatMessage.getType() == MsgType.TYPE_IMG.getValue()) {
            return "[图片]";
        } else if (chatMessage.getType() == MsgType.TYPE_AUDIO.getValue()) {
            return "[语音]";
        } else if (chatMessage.getType() == MsgType.TYPE_LOCAL_NOTICE.getValue()) {
            // 首先解析类型
            // 然后根据具体类型解析数据
            if (!TextUtils.isEmpty(chatMessage.getAttachmentBizType())) {
                String attachmentBizType = chatMessage.getAttachmentBizType();
                // Only the create-group and remove-member tips show the inner "content" value of
                // the attachment data; any other bizType, or a missing one, shows the not-friend
                // text.
                switch (attachmentBizType) {
                    // 创建群
                    case "biz_create_group_tips":
                        // 移除群成员
                    case "biz_remove_group_member_tips":
                        messageContent = chatMessage.getAttachmentDataInnerStringValue("content");
                        break;
                    default:
                        messageContent = BHCContextCompat.getString(R.string.im_not_friend_please_add_text);
                        break;
                }
            } else {
                // 如果不存在bizType即解析不了
                messageContent = BHCContextCompat.getString(R.string.im_not_friend_please_add_text);
            }

        } else if (chatMessage.getType() == MsgType.TYPE_LINK_CARD.getValue()) {
            if (!TextUtils.isEmpty(chatMessage.getAttachmentBizType())) {
                String attachmentBizType = chatMessage.getAttachmentBizType();
                switch (attachmentBizType) {
                    // 报告单卡片
                    case "biz_patient_report_card":
                    case "biz_patient_report_tips":
                        messageContent = chatMessage.getContent();
                        break;

                    default:
                }
            }
        } else if (chatMessage.getType() == MsgType.TYPE_GROUP_SYS_TIPS.getValue()) {
            // Group tips use the inner content only when the message passes SessionHelp's
            // self-sent check and its bizType is add-member or rename; every other case falls back
            // to the plain content.
            if (!TextUtils.isEmpty(chatMessage.getAttachmentBizType()) &&
                    SessionHelp.isSelfSendMessage(chatMessage)) {
                String attachmentBizType = chatMessage.getAttachmentBizType();
                switch (attachmentBizType) {
                    // 添加群成员、更改群名
                    case "biz_add_group_member_tips":
                    case "biz_update_group_name_tips":
                        messageContent = chatMessage.getAttachmentDataInnerStringValue("content");
                        break;
                    default:
                        messageContent = chatMessage.getContent();
                        break;
                }
            } else {
                messageContent = chatMessage.getContent();
            }
        }
        return messageContent;
    }


}
