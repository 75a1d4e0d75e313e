/*
 * Binds the current user's text message: it caps the bubble width, shows the optional timestamp,
 * account avatar and text, and reflects the send status. A spinner appears while sending and a
 * failure icon after a failed send. A tap on that icon reaches the adapter listener through
 * retrySendMessage with the icon's view id.
 */
package com.ixverel.bhc.im.group.chat.binder;

import android.view.View;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.bean.IMMsgStatus;
import com.ixverel.bhc.im.databinding.ImItemGroupChatSelfTextBinding;

public class GroupSelfChatTextViewBinder extends BaseGroupChatViewBinder<ChatMessage, GroupSelfChatTextViewBinder.SelfChatViewHolder
        , ImItemGroupChatSelfTextBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.im_item_group_chat_self_text;
    }

    @Override
    protected void onBaseBindViewHolder(final ImItemGroupChatSelfTextBinding binding, final SelfChatViewHolder holder, final ChatMessage item, final int position) {
        // The cap is reapplied on every bind because holders are reused across rows.
        binding.imItemChatSelfBubble.setMaxWidth(BUBBLE_MAX_WIDTH);
        displayTime(binding.imItemChatSelfTime, item, position);
        GlideBindingAdapter.setCircleImageUrl(binding.imItemChatSelfAvatar,
                AccountServiceManager.getInstance().getAvatar(), 0, null);
        binding.imItemChatSelfText.setText(item.getContent());
        // 消息发送状态
        binding.imItemChatSelfTextProgress.setVisibility(item.getStatus() == IMMsgStatus.MSG_STATUS_SENDING ? View.VISIBLE : View.GONE);
        binding.imItemChatSelfTextFail.setVisibility(item.getStatus() == IMMsgStatus.MSG_STATUS_SEND_FAILED ? View.VISIBLE : View.GONE);

        // The listener is only set while the failure icon is visible; clearing it otherwise stops
        // a recycled row from keeping a retry bound to an old item and position.
        if (binding.imItemChatSelfTextFail.getVisibility() == View.VISIBLE) {
            binding.imItemChatSelfTextFail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retrySendMessage(v.getId(), holder, item, position);
                }
            });
        } else {
            binding.imItemChatSelfTextFail.setOnClickListener(null);
        }
    }

    public static class SelfChatViewHolder extends BaseViewHolder {
        public SelfChatViewHolder(View itemView) {
            super(itemView);
        }
    }
}
