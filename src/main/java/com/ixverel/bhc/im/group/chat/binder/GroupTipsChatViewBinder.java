/*
 * Renders system tip rows in a group chat. The text is chosen first by the message type, then by
 * the attachment's business type. Local notices and group system tips each have their own path.
 * Any unknown type, or a missing business type on a local notice, falls back to the
 * unsupported-message string.
 */
package com.ixverel.bhc.im.group.chat.binder;

import android.text.TextUtils;
import android.view.View;

import com.talriro.jupiter.core.MsgType;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.bean.help.ChatMessageHelp;
import com.ixverel.bhc.im.databinding.ImItemGroupChatTipsBinding;

/**
 * IM 群聊系统消息Holder
 * <p>
 */
public class GroupTipsChatViewBinder extends BaseViewBinder<ChatMessage, GroupTipsChatViewBinder.TipsChatViewHolder, ImItemGroupChatTipsBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.im_item_group_chat_tips;
    }

    @Override
    protected void onBaseBindViewHolder(ImItemGroupChatTipsBinding binding, TipsChatViewHolder holder, ChatMessage item, int position) {
        // Only these two numeric types produce real text; every other type shows the unsupported
        // string.
        if (item.getType() == MsgType.TYPE_LOCAL_NOTICE.getValue()) {
            // 本地自定义提示消息
            displayLocalNoticeText(binding, item);
        } else if (item.getType() == MsgType.TYPE_GROUP_SYS_TIPS.getValue()) {
            // 群聊的系统提示消息
            displayGroupSysTipsText(binding, item);
        } else {
            // 不支持的消息类型
            binding.imItemChatTipsText.setText(R.string.im_un_support_message_type_text);
        }
    }

    private void displayLocalNoticeText(ImItemGroupChatTipsBinding binding, ChatMessage item) {
        // The emptiness check comes before the switch because switching on a null String would
        // throw NullPointerException.
        if (TextUtils.isEmpty(item.getAttachmentBizType())) {
            // 仅有Type，没有具体的提示内容
            binding.imItemChatTipsText.setText(R.string.im_un_support_message_type_text);
        } else {
            String attachmentBizType = item.getAttachmentBizType();
            switch (attachmentBizType) {
                case "biz_create_group_tips":
                case "biz_remove_group_member_tips":
                    // Both business types read their text from the "content" entry inside the
                    // attachment data, not from the message content.
                    binding.imItemChatTipsText.setText(item.getAttachmentDataInnerStringValue("content"));
                    break;
                default:
                    // 未知的业务类型
                    binding.imItemChatTipsText.setText(R.string.im_un_support_message_type_text);
                    break;
            }
        }
    }

    private void displayGroupSysTipsText(ImItemGroupChatTipsBinding binding, ChatMessage item) {
        // With no business type there is nothing to switch on, so the plain content is used
        // directly.
        if (TextUtils.isEmpty(item.getAttachmentBizType())) {
            // 群聊系统提示消息，没有附件，仅显示Content即可
            binding.imItemChatTipsText.setText(item.getContent());
        } else {
            // The attachment text is used only when the current user sent the tip. For example, a
            // group-name update sent by someone else still shows its plain content.
            if (ChatMessageHelp.isSelfSendMessage(item.getWDMessage())) {
                String attachmentBizType = item.getAttachmentBizType();
                switch (attachmentBizType) {
                    case "biz_update_group_name_tips":
                    case "biz_add_group_member_tips":
                        binding.imItemChatTipsText.setText(item.getAttachmentDataInnerStringValue("content"));
                        break;
                    default:
                        // 其他类型仅显示Content
                        binding.imItemChatTipsText.setText(item.getContent());
                        break;
                }
            } else {
                // 其他用户发送的系统提示消息，只需要显示content即可
                binding.imItemChatTipsText.setText(item.getContent());
            }
        }
    }

    public static class TipsChatViewHolder extends BaseViewHolder {

        public TipsChatViewHolder(View itemView) {
            super(itemView);
        }
    }
}
