/*
 * Fills a one-line tip row in the chat list. The text depends only on the message type: a local
 * notice shows the prompt string about not being friends, and every other type shows the
 * unsupported-message-type string.
 */
package com.ixverel.bhc.im.chat.binder;

import android.view.View;

import androidx.annotation.NonNull;

import com.talriro.jupiter.core.MsgType;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.databinding.ImItemChatTipsBinding;

/**
 * 聊天界面型提示类消息ViewBinder
 */
public class TipsChatViewBinder extends BaseViewBinder<ChatMessage, TipsChatViewBinder.TipsChatViewHolder, ImItemChatTipsBinding> {
    @Override
    protected int getItemLayoutId() {
        return R.layout.im_item_chat_tips;
    }

    @Override
    protected void onBaseBindViewHolder(ImItemChatTipsBinding binding, TipsChatViewHolder holder, ChatMessage item, int position) {
        // 设置文本
        if (item.getType() == MsgType.TYPE_LOCAL_NOTICE.getValue()) {
            binding.imItemChatTipsText.setText(R.string.im_not_friend_please_add_text);
        } else {
            binding.imItemChatTipsText.setText(R.string.im_un_support_message_type_text);
        }
    }

    public static class TipsChatViewHolder extends BaseViewHolder {

        public TipsChatViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
