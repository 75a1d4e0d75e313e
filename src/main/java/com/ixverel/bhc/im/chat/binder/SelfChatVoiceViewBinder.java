/*
 * Binds a voice message sent by the signed-in user into a chat list row, in the same way as the
 * text row plus voice parts. The duration label's width grows linearly with the clip length, and
 * tapping the bubble hands the clip to the shared ChatVoicePlayerManager. The binder registers
 * itself as an attach-state listener on each bound label, so any such label leaving the window
 * stops playback. A retry handler is attached to the failure icon only while it is shown.
 */
package com.ixverel.bhc.im.chat.binder;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCScreenUtils;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.bean.IMMsgStatus;
import com.ixverel.bhc.im.databinding.ImItemChatSelfVoiceBinding;
import com.ixverel.bhc.im.voice.ChatVoicePlayerManager;

/**
 * 聊天界面型自己发的语音消息ViewBinder
 */
public class SelfChatVoiceViewBinder extends BaseChatViewBinder<ChatMessage, SelfChatVoiceViewBinder.SelfChatViewHolder, ImItemChatSelfVoiceBinding>
        implements View.OnAttachStateChangeListener {

    /**
     * 语音item中除文字以外的View占的宽度
     */
    private static final int MEASURE_WIDTH_OF_VOICE_VIEW =
            (int)(BHCDensityUtils.getScreenDensity()  * 33f / 480f) + BHCDensityUtils.dip2px(18) + BHCDensityUtils.sp2px(12);

    /** 语音item中每秒增加的宽度 */
    private static final int WIDTH_OF_PER_SECOND = BHCScreenUtils.getScreenWidth() / 200;

    @Override
    protected int getItemLayoutId() {
        return R.layout.im_item_chat_self_voice;
    }

    @Override
    protected void onBaseBindViewHolder(final ImItemChatSelfVoiceBinding binding, final SelfChatViewHolder holder, final ChatMessage item, final int position) {
        binding.imItemChatSelfVoiceBubble.setMaxWidth(BUBBLE_MAX_WIDTH);
        displayTime(binding.imItemChatSelfTime, item, position);
        GlideBindingAdapter.setCircleImageUrl(binding.imItemChatSelfAvatar, AccountServiceManager.getInstance().getAvatar(), 0, null);
        // 以下设置分别为：宽度、秒数、进度、失败图标
        binding.imItemChatSelfVoice.setWidth(WIDTH_OF_PER_SECOND * (item.getVoiceLength() - 1) + MEASURE_WIDTH_OF_VOICE_VIEW);
        // Shows the length followed by two apostrophes, for example 10''.
        binding.imItemChatSelfVoice.setText(item.getVoiceLength() + "\'\'");
        binding.imItemChatSelfVoiceProgress.setVisibility(item.getStatus() == IMMsgStatus.MSG_STATUS_SENDING ? VISIBLE : GONE);
        binding.imItemChatSelfVoiceFail.setVisibility(item.getStatus() == IMMsgStatus.MSG_STATUS_SEND_FAILED ? VISIBLE : GONE);

        // 绑定事件
        // 点击播放动画
        binding.imItemChatSelfVoiceBubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatVoicePlayerManager.getInstance().playVoice(true, binding.imItemChatSelfVoice, binding.imItemChatSelfVoiceProgress, item.getContent(), item.getKanoId());
            }
        });
        // 停止播放动画
        binding.imItemChatSelfVoice.removeOnAttachStateChangeListener(this);
        binding.imItemChatSelfVoice.addOnAttachStateChangeListener(this);

        if (binding.imItemChatSelfVoiceFail.getVisibility() == VISIBLE) {
            // 点击重新发送
            binding.imItemChatSelfVoiceFail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retrySendMessage(v.getId(), holder, item, position);
                }
            });
        } else {
            binding.imItemChatSelfVoiceFail.setOnClickListener(null);
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // do nothing
    }

    /**
     * stopVoice takes no view, so detaching any self voice row, such as by scrolling it off
     * screen, stops whatever clip the manager is playing.
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
        // 关闭view 的时候
        ChatVoicePlayerManager.getInstance().stopVoice();
    }

    public static class SelfChatViewHolder extends BaseViewHolder {
        public SelfChatViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
