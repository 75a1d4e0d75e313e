/*
 * Binds the current user's own voice message in a group chat. It draws the bubble, whose width
 * grows with the clip length, and shows the avatar and the send-state indicators. Tapping the
 * bubble plays the clip through the shared voice player. Tapping the failure icon retries the
 * send. The binder also listens for the voice view being detached from the window so it can stop
 * playback.
 */
package com.ixverel.bhc.im.group.chat.binder;

import android.view.View;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCScreenUtils;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.bean.IMMsgStatus;
import com.ixverel.bhc.im.databinding.ImItemGroupChatSelfVoiceBinding;
import com.ixverel.bhc.im.voice.ChatVoicePlayerManager;

/**
 * IM 自己语音消息显示Holder
 * <p>
 */
public class GroupSelfChatVoiceViewBinder extends BaseGroupChatViewBinder<ChatMessage, GroupSelfChatVoiceViewBinder.SelfChatViewHolder, ImItemGroupChatSelfVoiceBinding> implements View.OnAttachStateChangeListener {

    // 测量语音消息布局宽度的最小值
    private static final int MEASURE_WIDTH_OF_VOICE_VIEW = (int) (33 * BHCDensityUtils.getScreenDensity() / 480) + BHCDensityUtils.dip2px(18) + BHCDensityUtils.sp2px(12);

    /**
     * 音频显示气泡每秒钟可以增长的宽度。
     */
    private static final int WIDTH_OF_PER_SECOND = BHCScreenUtils.getScreenWidth() / 200;

    @Override
    protected int getItemLayoutId() {
        return R.layout.im_item_group_chat_self_voice;
    }

    @Override
    protected void onBaseBindViewHolder(ImItemGroupChatSelfVoiceBinding binding, SelfChatViewHolder holder, ChatMessage item, int position) {

        binding.imItemChatSelfVoiceBubble.setMaxWidth(BUBBLE_MAX_WIDTH);
        displayTime(binding.imItemChatSelfTime, item, position);
        GlideBindingAdapter.setCircleImageUrl(binding.imItemChatSelfAvatar, AccountServiceManager.getInstance().getAvatar(), 0, null);
        // The width grows linearly from the minimum: a 1-second clip gets exactly
        // MEASURE_WIDTH_OF_VOICE_VIEW. On a 1080 px wide screen each extra second adds 1080/200 =
        // 5 px, so a 10-second clip is 45 px wider.
        binding.imItemChatSelfVoice.setWidth(WIDTH_OF_PER_SECOND * (item.getVoiceLength() - 1) + MEASURE_WIDTH_OF_VOICE_VIEW);
        // Shows the length followed by two apostrophes, so 10 becomes 10''.
        binding.imItemChatSelfVoice.setText(item.getVoiceLength() + "\'\'");
        // The spinner and the failure icon are driven by separate status checks, so at most one of
        // them is visible for any single status value.
        binding.imItemChatSelfVoiceProgress.setVisibility(item.getStatus() == IMMsgStatus.MSG_STATUS_SENDING ? View.VISIBLE : View.GONE);
        binding.imItemChatSelfVoiceFail.setVisibility(item.getStatus() == IMMsgStatus.MSG_STATUS_SEND_FAILED ? View.VISIBLE : View.GONE);
        binding.imItemChatSelfVoiceBubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manager receives the text view and the progress view of this row, plus the
                // message content and the message's id.
                ChatVoicePlayerManager.getInstance().playVoice(true, binding.imItemChatSelfVoice, binding.imItemChatSelfVoiceProgress, item.getContent(), item.getKanoId());
            }
        });
        // The same binder instance is the listener for every row. Removing it first keeps a
        // recycled view that is bound again from holding it twice.
        binding.imItemChatSelfVoice.removeOnAttachStateChangeListener(this);
        binding.imItemChatSelfVoice.addOnAttachStateChangeListener(this);
        // The retry listener is cleared when the icon is hidden, so a recycled view cannot keep
        // the previous item's retry action.
        if (binding.imItemChatSelfVoiceFail.getVisibility()==View.VISIBLE){
            binding.imItemChatSelfVoiceFail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    retrySendMessage(v.getId(),holder,item,position);

                }
            });
        }else {
            binding.imItemChatSelfVoiceFail.setOnClickListener(null);

        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // 不处理

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Detaching the voice view, for example by scrolling the row away, tells the singleton
        // player manager to stop.
        ChatVoicePlayerManager.getInstance().stopVoice();
    }

    public static class SelfChatViewHolder extends BaseViewHolder{

        public SelfChatViewHolder(View itemView) {
            super(itemView);
        }
    }
}
