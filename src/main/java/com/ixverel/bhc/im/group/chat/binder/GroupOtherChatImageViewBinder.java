/*
 * Binds an image message from another member: it shows the optional timestamp, sender name and
 * round avatar, sizes the image view, then loads the image. The view must be sized before the load
 * so the loader sees the final bounds. Tapping the image opens the picture viewer with every image
 * in the chat.
 */
package com.ixverel.bhc.im.group.chat.binder;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.databinding.ImItemGroupChatOtherImageBinding;

public class GroupOtherChatImageViewBinder extends BaseGroupChatViewBinder<ChatMessage, GroupOtherChatImageViewBinder.OtherChatViewHolder
        , ImItemGroupChatOtherImageBinding> {

    /**
     * The placeholder avatar is loaded once per binder instance and reused for every row.
     */
    private Drawable mAvatarDrawable = BHCContextCompat.getDrawable(R.drawable.bhc_icon_avatar_doctor_default_40);
    private int mAngle = BHCDensityUtils.dip2px(4);

    @Override
    protected int getItemLayoutId() {
        return R.layout.im_item_group_chat_other_image;
    }

    @Override
    protected void onBaseBindViewHolder(ImItemGroupChatOtherImageBinding binding, OtherChatViewHolder holder, final ChatMessage model, int position) {
        displayTime(binding.imItemChatOtherTime, model, position);
        binding.imItemChatOtherName.setText(model.getFromName());
        GlideBindingAdapter.setCircleImageUrl(binding.imItemChatOtherAvatar, model.getFromAvatar(), 0, mAvatarDrawable);
        calculationImageWH(model, binding.imItemChatOtherImage);
        // The display URL comes from getImageDesireContent, while the tap below passes getContent,
        // which is the value the viewer matches against.
        GlideBindingAdapter.setChatImageUrl(binding.imItemChatOtherImage, model.getImageDesireContent(), model.getKanoId(), mAngle, true);
        binding.imItemChatOtherImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageClick(v, model.getContent());
            }
        });
    }

    public static class OtherChatViewHolder extends BaseViewHolder {
        public OtherChatViewHolder(View itemView) {
            super(itemView);
        }
    }
}
