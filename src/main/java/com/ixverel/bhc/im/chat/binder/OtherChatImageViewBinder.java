/*
 * Binds an image message from the other party. It shows the time header and a circular avatar with
 * a placeholder, sizes the image view with the shared helper, then loads the image. A tap opens
 * the picture viewer over all chat images. The placeholder and a 4 dp pixel value are chosen once
 * in the constructor and reused for every row this binder binds.
 */
package com.ixverel.bhc.im.chat.binder;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.databinding.ImItemChatOtherImageBinding;

public class OtherChatImageViewBinder extends BaseChatViewBinder<ChatMessage, OtherChatImageViewBinder.OtherChatViewHolder, ImItemChatOtherImageBinding> {

    private Drawable mAvatarDrawable;
    private int mAngle;

    public OtherChatImageViewBinder(int type) {
        // type 2: the other side is a doctor
        if (type == 2) {
            mAvatarDrawable = BHCContextCompat.getDrawable(R.drawable.bhc_icon_avatar_doctor_default_40);
        } else {
            mAvatarDrawable = BHCContextCompat.getDrawable(R.drawable.bhc_icon_avatar_user_default_40);
        }
        mAngle = BHCDensityUtils.dip2px(4);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.im_item_chat_other_image;
    }

    @Override
    protected void onBaseBindViewHolder(ImItemChatOtherImageBinding ui, OtherChatViewHolder self, final ChatMessage item, int position) {
        displayTime(ui.imItemChatOtherTime, item, position);
        GlideBindingAdapter.setCircleImageUrl(ui.imItemChatOtherAvatar, item.getFromAvatar(), 0, mAvatarDrawable);
        // Sizing runs before the load call, so the layout params are already set when the image
        // request is made.
        calculationImageWH(item, ui.imItemChatOtherImage);
        GlideBindingAdapter.setChatImageUrl(ui.imItemChatOtherImage, item.getImageDesireContent(), item.getKanoId(), mAngle, true);
        // Each bind sets a new listener that captures the current item, so a recycled view opens
        // the image of the message it now shows.
        ui.imItemChatOtherImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherChatImageViewBinder.this.onImageClick(v, item.getContent());
            }
        });
    }

    public static class OtherChatViewHolder extends BaseViewHolder {

        public OtherChatViewHolder(View itemView) {
            super(itemView);
        }
    }
}
