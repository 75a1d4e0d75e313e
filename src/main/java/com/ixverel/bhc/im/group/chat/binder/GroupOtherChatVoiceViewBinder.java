/*
 * Binds a voice message from another member: the voice bar widens with the clip length, a tap
 * hands the clip to the shared player, and playback stops when a bound voice view leaves the
 * window. The binder registers itself as the attach-state listener on each voice view, so one
 * binder instance serves every row.
 */
package com.ixverel.bhc.im.group.chat.binder;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCScreenUtils;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.databinding.ImItemGroupChatOtherVoiceBinding;
import com.ixverel.bhc.im.voice.ChatVoicePlayerManager;

public class GroupOtherChatVoiceViewBinder extends BaseGroupChatViewBinder<ChatMessage, GroupOtherChatVoiceViewBinder.OtherChatViewHolder
        , ImItemGroupChatOtherVoiceBinding> implements View.OnAttachStateChangeListener {

    // 语音条图标部分宽度=(33/480)*屏幕密度 + 左侧间距18dp + 右侧间距12sp
    private static final int MEASURE_WIDTH_OF_VOICE_VIEW = (int) (BHCDensityUtils.getScreenDensity() * 33.f / 480) + BHCDensityUtils.dip2px(18) + BHCDensityUtils.sp2px(12f);
    // 语音条每秒增加的宽度
    private static final int WIDTH_OF_PER_SECOND = BHCScreenUtils.getScreenWidth() / 200;

    private Drawable mAvatarDrawable = BHCContextCompat.getDrawable(R.drawable.bhc_icon_avatar_doctor_default_40);

    @Override
    protected int getItemLayoutId() {
        return R.layout.im_item_group_chat_other_voice;
    }

    @Override
    protected void onBaseBindViewHolder(final ImItemGroupChatOtherVoiceBinding binding, final OtherChatViewHolder holder, final ChatMessage item, final int position) {
        binding.imItemChatOtherVoiceBubble.setMaxWidth(BUBBLE_MAX_WIDTH);
        displayTime(binding.imItemChatOtherTime, item, position);
        GlideBindingAdapter.setCircleImageUrl(binding.imItemChatOtherAvatar, item.getFromAvatar(), 0, mAvatarDrawable);
        // A 1-second clip gets only the fixed width; a 10-second clip on a 1080 px screen adds 9 x
        // 5 = 45 px.
        binding.imItemChatOtherVoice.setWidth(WIDTH_OF_PER_SECOND * (item.getVoiceLength() - 1) + MEASURE_WIDTH_OF_VOICE_VIEW);
        binding.imItemChatOtherVoice.setText(item.getVoiceLength() + "''");
        binding.imItemChatOtherName.setText(item.getFromName());
        // The progress view starts hidden on each bind; the player receives it on tap.
        binding.imItemChatOtherVoiceProgress.setVisibility(View.GONE);
        binding.imItemChatOtherVoiceBubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatVoicePlayerManager.getInstance().playVoice(false, binding.imItemChatOtherVoice, binding.imItemChatOtherVoiceProgress, item.getContent(), item.getKanoId());
            }
        });
        // Removing before adding keeps a single registration when a recycled view is bound again.
        binding.imItemChatOtherVoice.removeOnAttachStateChangeListener(this);
        binding.imItemChatOtherVoice.addOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Stops playback on any detach of a bound voice view, whichever clip is playing.
        ChatVoicePlayerManager.getInstance().stopVoice();
    }

    public static class OtherChatViewHolder extends BaseViewHolder {
        public OtherChatViewHolder(View itemView) {
            super(itemView);
        }
    }
}
