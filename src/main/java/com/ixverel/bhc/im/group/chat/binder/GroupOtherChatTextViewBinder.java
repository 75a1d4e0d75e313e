package com.ixverel.bhc.im.group.chat.binder;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.databinding.ImItemGroupChatOtherTextBinding;

/**
 * Binds a text message from another member: it caps the bubble width, shows the optional
 * timestamp, round sender avatar with a default placeholder, sender name and message text. Unlike
 * the self text row it has no send-status views.
 */
public class GroupOtherChatTextViewBinder extends BaseGroupChatViewBinder<ChatMessage, GroupOtherChatTextViewBinder.OtherChatViewHolder
        , ImItemGroupChatOtherTextBinding> {

    private Drawable mAvatarDrawable = BHCContextCompat.getDrawable(R.drawable.bhc_icon_avatar_doctor_default_40);

    @Override
    protected int getItemLayoutId() {
        return R.layout.im_item_group_chat_other_text;
    }

    @Override
    protected void onBaseBindViewHolder(final ImItemGroupChatOtherTextBinding binding, final OtherChatViewHolder holder, final ChatMessage model, final int position) {
        // The width cap is reapplied on every bind, so recycled rows keep the limit.
        binding.imItemChatOtherTextBubble.setMaxWidth(BUBBLE_MAX_WIDTH);
        displayTime(binding.imItemChatOtherTime, model, position);
        GlideBindingAdapter.setCircleImageUrl(binding.imItemChatOtherAvatar, model.getFromAvatar(), 0, mAvatarDrawable);
        binding.imItemChatOtherName.setText(model.getFromName());
        binding.imItemChatOtherText.setText(model.getContent());
    }

    public static class OtherChatViewHolder extends BaseViewHolder {
        public OtherChatViewHolder(View itemView) {
            super(itemView);
        }
    }
}
