/*
 * Binds the current user's image message: it shows the optional timestamp and the account avatar,
 * sizes and loads the image, and reflects the send status. A spinner shows while sending and a
 * failure icon shows after a failed send. Tapping the image opens the picture viewer, and tapping
 * the failure icon asks the adapter listener to retry.
 */
package com.ixverel.bhc.im.group.chat.binder;

import android.view.View;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.bean.IMMsgStatus;
import com.ixverel.bhc.im.databinding.ImItemGroupChatSelfImageBinding;

public class GroupSelfChatImageViewBinder extends BaseGroupChatViewBinder<ChatMessage, GroupSelfChatImageViewBinder.SelfChatViewHolder
        , ImItemGroupChatSelfImageBinding> {

    private int mAngle = BHCDensityUtils.dip2px(4);

    @Override
    protected int getItemLayoutId() {
        return R.layout.im_item_group_chat_self_image;
    }

    @Override
    protected void onBaseBindViewHolder(final ImItemGroupChatSelfImageBinding binding, final SelfChatViewHolder holder, final ChatMessage item, final int position) {
        displayTime(binding.imItemChatSelfTime, item, position);
        // The avatar comes from the signed-in account rather than the message, with no
        // placeholder.
        GlideBindingAdapter.setCircleImageUrl(binding.imItemChatSelfAvatar,
                AccountServiceManager.getInstance().getAvatar(), 0, null);
        calculationImageWH(item, binding.imItemChatSelfImage);
        GlideBindingAdapter.setChatImageUrl(binding.imItemChatSelfImage, item.getImageDesireContent(), item.getKanoId(), mAngle, false);
        // 消息发送状态
        binding.imItemChatSelfImageProgress.setVisibility(item.getStatus() == IMMsgStatus.MSG_STATUS_SENDING ? View.VISIBLE : View.GONE);
        binding.imItemChatSelfImageFail.setVisibility(item.getStatus() == IMMsgStatus.MSG_STATUS_SEND_FAILED ? View.VISIBLE : View.GONE);

        binding.imItemChatSelfImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageClick(v, item.getContent());
            }
        });
        // The retry listener is attached only while the failure icon shows; otherwise it is
        // cleared so a recycled row cannot retry a previous item.
        if (binding.imItemChatSelfImageFail.getVisibility() == View.VISIBLE) {
            binding.imItemChatSelfImageFail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retrySendMessage(v.getId(), holder, item, position);
                }
            });
        } else {
            binding.imItemChatSelfImageFail.setOnClickListener(null);
        }
    }

    public static class SelfChatViewHolder extends BaseViewHolder {
        public SelfChatViewHolder(View itemView) {
            super(itemView);
        }
    }
}
