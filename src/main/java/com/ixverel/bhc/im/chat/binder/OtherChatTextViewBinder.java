/*
 * Binds a plain text message from the other party. It caps the bubble width, shows the time header
 * when needed, loads the sender's circular avatar with the doctor or user placeholder chosen at
 * construction, and sets the message content as the text.
 */
package com.ixverel.bhc.im.chat.binder;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.databinding.ImItemChatOtherTextBinding;

public class OtherChatTextViewBinder extends BaseChatViewBinder<ChatMessage, OtherChatTextViewBinder.OtherChatViewHolder, ImItemChatOtherTextBinding> {

    private Drawable mAvatarDrawable;

    public OtherChatTextViewBinder(int type) {
        // type 2: the other side is a doctor
        if (type == 2) {
            mAvatarDrawable = BHCContextCompat.getDrawable(R.drawable.bhc_icon_avatar_doctor_default_40);
        } else {
            mAvatarDrawable = BHCContextCompat.getDrawable(R.drawable.bhc_icon_avatar_user_default_40);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.im_item_chat_other_text;
    }

    @Override
    protected void onBaseBindViewHolder(ImItemChatOtherTextBinding ui, OtherChatViewHolder self, ChatMessage item, int position) {
        // The cap is screen width minus 116 dp; on a 1080 px screen at density 3 that is 732 px,
        // so a long message cannot widen the bubble past it.
        ui.imItemChatOtherTextBubble.setMaxWidth(BUBBLE_MAX_WIDTH);
        displayTime(ui.imItemChatOtherTime, item, position);
        GlideBindingAdapter.setCircleImageUrl(ui.imItemChatOtherAvatar, item.getFromAvatar(), 0, mAvatarDrawable);
        ui.imItemChatOtherText.setText(item.getContent());
    }

    public static class OtherChatViewHolder extends BaseViewHolder {

        public OtherChatViewHolder(View itemView) {
            super(itemView);
        }
    }
}
