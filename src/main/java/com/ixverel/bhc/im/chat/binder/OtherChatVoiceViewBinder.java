/*
 * Binds a voice message from the other party. The bubble's width grows with the clip length, and
 * the row shows a seconds label and a hidden progress view. A tap hands the clip's content and id
 * to the shared voice player. The binder also listens for its voice views leaving the window and
 * then stops the shared player, so playback ends when a row scrolls out or the list goes away.
 */
package com.ixverel.bhc.im.chat.binder;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCScreenUtils;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.databinding.ImItemChatOtherVoiceBinding;
import com.ixverel.bhc.im.voice.ChatVoicePlayerManager;

public class OtherChatVoiceViewBinder extends BaseChatViewBinder<ChatMessage, OtherChatVoiceViewBinder.OtherChatViewHolder, ImItemChatOtherVoiceBinding> implements View.OnAttachStateChangeListener {

    /**
     * The width for a one-second clip: a density-scaled term plus 18 dp and 12 sp, all in pixels.
     */
    private static final int MEASURE_WIDTH_OF_VOICE_VIEW = (int) (33.0f * BHCDensityUtils.getScreenDensity() / 480) + BHCDensityUtils.dip2px(18) + BHCDensityUtils.sp2px(12);
    /**
     * The extra width for each second beyond the first; on a 1080 px wide screen this is 5 px.
     */
    private static final int WIDTH_OF_PER_SECOND = BHCScreenUtils.getScreenWidth() / 200;

    private Drawable mAvatarDrawable;

    public OtherChatVoiceViewBinder(int type) {
        // type 2: the other side is a doctor
        if (type == 2) {
            mAvatarDrawable = BHCContextCompat.getDrawable(R.drawable.bhc_icon_avatar_doctor_default_40);
        } else {
            mAvatarDrawable = BHCContextCompat.getDrawable(R.drawable.bhc_icon_avatar_user_default_40);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.im_item_chat_other_voice;
    }

    @Override
    protected void onBaseBindViewHolder(ImItemChatOtherVoiceBinding ui, OtherChatViewHolder self, final ChatMessage item, int position) {
        ui.imItemChatOtherVoiceBubble.setMaxWidth(BUBBLE_MAX_WIDTH);
        displayTime(ui.imItemChatOtherTime, item, position);
        GlideBindingAdapter.setCircleImageUrl(ui.imItemChatOtherAvatar, item.getFromAvatar(), 0, mAvatarDrawable);
        // Example on that screen: a 10-second clip gets the base width plus 9 × 5 = 45 px, and a
        // 1-second clip gets the base width alone.
        ui.imItemChatOtherVoice.setWidth(MEASURE_WIDTH_OF_VOICE_VIEW + WIDTH_OF_PER_SECOND * (item.getVoiceLength() - 1));
        ui.imItemChatOtherVoice.setText(item.getVoiceLength() + "''");
        // The progress view starts hidden on every bind, and the player is given this view when
        // the bubble is tapped.
        ui.imItemChatOtherVoiceProgress.setVisibility(View.GONE);
        ui.imItemChatOtherVoiceBubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatVoicePlayerManager.getInstance().playVoice(false, ui.imItemChatOtherVoice, ui.imItemChatOtherVoiceProgress, item.getContent(), item.getKanoId());
            }
        });
        // The binder registers itself as a listener once per view, whatever the number of binds.
        ui.imItemChatOtherVoice.removeOnAttachStateChangeListener(this);
        ui.imItemChatOtherVoice.addOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Any registered voice view that detaches stops the single shared player, even if its row
        // was not the one playing.
        ChatVoicePlayerManager.getInstance().stopVoice();
    }

    public static class OtherChatViewHolder extends BaseViewHolder {

        public OtherChatViewHolder(View itemView) {
            super(itemView);
        }
    }
}
