/*
 * Binds a text message sent by the signed-in user into a chat list row. Each bind caps the bubble
 * width, shows the time through the inherited displayTime, loads the account's own avatar as a
 * circle, sets the text, and shows the sending spinner or the failure icon from the message
 * status. Only a shown failure icon gets a retry click handler.
 */
package com.ixverel.bhc.im.chat.binder;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.bean.IMMsgStatus;
import com.ixverel.bhc.im.databinding.ImItemChatSelfTextBinding;

/**
 * 聊天界面型自己发的文字消息ViewBinder
 */
public class SelfChatTextViewBinder extends BaseChatViewBinder<ChatMessage, SelfChatTextViewBinder.SelfChatViewHolder, ImItemChatSelfTextBinding> {
    @Override
    protected int getItemLayoutId() {
        return R.layout.im_item_chat_self_text;
    }

    @Override
    protected void onBaseBindViewHolder(final ImItemChatSelfTextBinding binding, final SelfChatViewHolder holder, final ChatMessage item,
                                        final int position) {
        binding.imItemChatSelfBubble.setMaxWidth(BUBBLE_MAX_WIDTH);
        displayTime(binding.imItemChatSelfTime, item, position);
        // The avatar comes from the account service, not from the message, so every row of this
        // type shows the current user's picture.
        GlideBindingAdapter.setCircleImageUrl(binding.imItemChatSelfAvatar, AccountServiceManager.getInstance().getAvatar(), 0, null);
        binding.imItemChatSelfText.setText(item.getContent());
        binding.imItemChatSelfTextProgress.setVisibility(item.getStatus() == IMMsgStatus.MSG_STATUS_SENDING ? VISIBLE : GONE);
        binding.imItemChatSelfTextFail.setVisibility(item.getStatus() == IMMsgStatus.MSG_STATUS_SEND_FAILED ? VISIBLE : GONE);
        // 绑定事件
        if (binding.imItemChatSelfTextFail.getVisibility() == VISIBLE) {
            // 点击重新发送
            binding.imItemChatSelfTextFail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retrySendMessage(v.getId(), holder, item, position);
                }
            });
        } else {
            // Rows are reused, so without this a recycled row could keep a handler that retries an
            // earlier item.
            binding.imItemChatSelfTextFail.setOnClickListener(null);
        }
    }

    public static class SelfChatViewHolder extends BaseViewHolder {

        public SelfChatViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
