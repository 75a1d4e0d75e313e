/*
 * Decides whether a BaseMessage was sent by the current account and builds the preview text for a
 * session's latest message. processMessageContent makes the same type and bizType choices as
 * ChatMessageHelp.processMessageContent. Here, though, the type and plain content come from
 * LatestMessage, and the bizType and inner attachment values come from a separately parsed
 * BaseMessage, which may be null.
 */
package com.ixverel.bhc.im.bean.help;

import android.text.TextUtils;

import com.talriro.jupiter.core.MsgType;
import com.talriro.jupiter.response.LatestMessage;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.BaseMessage;

public class SessionHelp {

    /**
     * ChatMessageHelp's group-tip branch also passes a ChatMessage here, so both preview paths
     * share this rule; a null message never counts as self-sent.
     */
    public static boolean isSelfSendMessage(BaseMessage baseMessage) {
        if (baseMessage == null) {
            return false;
        }
        // 发送方类型为2且发送方是当前账号
        return (baseMessage.getFromType() == 2)
                && TextUtils.equals(baseMessage.getFromId(), AccountServiceManager.getInstance().getAccountGlobalId());
    }


    public static String processMessageContent(LatestMessage latestMessage, BaseMessage baseMessage) {
        // This stays the result when no branch assigns a value, such as a link card with a
        // non-report bizType or with a null baseMessage.
        String messageContent = BHCContextCompat.getString(R.string.im_un_support_message_type_text);
        // latestMessage must be non-null, since its contentType is read without a check.
        if (latestMessage.contentType == MsgType.TYPE_TXT.getValue()) {
            return latestMessage.content;
        } else if (latestMessage.contentType == MsgType.TYPE_IMG.getValue()) {
            return "[图片]";
        } else if (latestMessage.contentType == MsgType.TYPE_AUDIO.getValue()) {
            return "[语音]";
        } else if (latestMessage.contentType == MsgType.TYPE_LOCAL_NOTICE.getValue()) {
            // 首先解析类型
            // 然后根据具体类型解析数据
            if (baseMessage != null && !TextUtils.isEmpty(baseMessage.getAttachmentBizType())) {
                String attachmentBizType = baseMessage.getAttachmentBizType();
                switch (attachmentBizType) {
                    // 创建群
                    case "biz_create_group_tips":
                        // 移除群成员
                    case "biz_remove_group_member_tips":
                        messageContent = baseMessage.getAttachmentDataInnerStringValue("content");
                        break;
                    default:
                        messageContent = BHCContextCompat.getString(R.string.im_not_friend_please_add_text);
                        break;
                }
            } else {
                // 如果不存在bizType即解析不了
                messageContent = BHCContextCompat.getString(R.string.im_not_friend_please_add_text);
            }

        } else if (latestMessage.contentType == MsgType.TYPE_LINK_CARD.getValue()) {
            if (baseMessage != null && !TextUtils.isEmpty(baseMessage.getAttachmentBizType())) {
                String attachmentBizType = baseMessage.getAttachmentBizType();
                switch (attachmentBizType) {
                    // 报告单卡片
                    case "biz_patient_report_card":
                    case "biz_patient_report_tips":
                        messageContent = latestMessage.content;
                        break;

                    default:
                }
            }
        } else if (latestMessage.contentType == MsgType.TYPE_GROUP_SYS_TIPS.getValue()) {
            // For group tips, the inner content is used only for self-sent add-member or rename
            // tips; a null baseMessage, another sender or another bizType shows
            // latestMessage.content.
            if (baseMessage != null && !TextUtils.isEmpty(baseMessage.getAttachmentBizType()) &&
                    isSelfSendMessage(baseMessage)) {
                String attachmentBizType = baseMessage.getAttachmentBizType();
                switch (attachmentBizType) {
                    // 添加群成员、更改群名
                    case "biz_add_group_member_tips":
                    case "biz_update_group_name_tips":
                        messageContent = baseMessage.getAttachmentDataInnerStringValue("content");
                        break;
                    default:
                        messageContent = latestMessage.content;
                        break;
                }
            } else {
                messageContent = latestMessage.content;
            }
        }
        return messageContent;
    }


}
