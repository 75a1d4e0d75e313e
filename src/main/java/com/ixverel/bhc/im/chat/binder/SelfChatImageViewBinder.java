/*
 * Binds an image the user sent. It shows the time header and the account's own avatar, sizes and
 * loads the image, and shows a progress view while sending and a fail icon when sending failed.
 * Tapping the image opens the picture viewer. Tapping the fail icon forwards a resend request
 * through the base class to the inner-click listener, with this row's view id, holder, message and
 * position.
 */
package com.ixverel.bhc.im.chat.binder;

import android.view.View;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.bean.IMMsgStatus;
import com.ixverel.bhc.im.databinding.ImItemChatSelfImageBinding;

public class SelfChatImageViewBinder extends BaseChatViewBinder<ChatMessage, SelfChatImageViewBinder.SelfChatViewHolder, ImItemChatSelfImageBinding> {

    private int mAngle;

    public SelfChatImageViewBinder() {
        mAngle = BHCDensityUtils.dip2px(4);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.im_item_chat_self_image;
    }

    @Override
    protected void onBaseBindViewHolder(ImItemChatSelfImageBinding ui, final SelfChatViewHolder self, final ChatMessage item, final int position) {
        displayTime(ui.imItemChatSelfTime, item, position);
        // No placeholder is passed for the user's own avatar.
        GlideBindingAdapter.setCircleImageUrl(ui.imItemChatSelfAvatar, AccountServiceManager.getInstance().getAvatar(), 0, null);
        calculationImageWH(item, ui.imItemChatSelfImage);
        GlideBindingAdapter.setChatImageUrl(ui.imItemChatSelfImage, item.getImageDesireContent(), item.getKanoId(), mAngle, false);
        // Any status other than sending or failed hides both the progress view and the fail icon.
        ui.imItemChatSelfImageProgress.setVisibility(item.getStatus() == IMMsgStatus.MSG_STATUS_SENDING ? View.VISIBLE : View.GONE);
        ui.imItemChatSelfImageFail.setVisibility(item.getStatus() == IMMsgStatus.MSG_STATUS_SEND_FAILED ? View.VISIBLE : View.GONE);
        ui.imItemChatSelfImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelfChatImageViewBinder.this.onImageClick(v, item.getContent());
            }
        });
        // The resend listener is set only while the fail icon shows and is cleared otherwise, so a
        // recycled row cannot resend a message that is no longer failed.
        if (ui.imItemChatSelfImageFail.getVisibility() == View.VISIBLE) {
            ui.imItemChatSelfImageFail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position passed here is the one captured at bind time.
                    SelfChatImageViewBinder.this.retrySendMessage(v.getId(), self, item, position);
                }
            });
        } else {
            ui.imItemChatSelfImageFail.setOnClickListener(null);
        }
    }

    public static class SelfChatViewHolder extends BaseViewHolder {

        public SelfChatViewHolder(View itemView) {
            super(itemView);
        }
    }
}
