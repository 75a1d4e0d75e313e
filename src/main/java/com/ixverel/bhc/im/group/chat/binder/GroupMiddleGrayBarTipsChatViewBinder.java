/*
 * Binds a centered tips row that shows only the message content in one text view. It extends
 * BaseViewBinder directly rather than the group base, so it has no timestamp, avatar or image
 * sizing logic. Its holder adds nothing to BaseViewHolder.
 */
package com.ixverel.bhc.im.group.chat.binder;

import android.view.View;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.databinding.ImItemGroupChatMiddleGrayBarTipsBinding;

public class GroupMiddleGrayBarTipsChatViewBinder extends BaseViewBinder<ChatMessage,
        GroupMiddleGrayBarTipsChatViewBinder.TipsChatViewHolder, ImItemGroupChatMiddleGrayBarTipsBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.im_item_group_chat_middle_gray_bar_tips;
    }

    @Override
    protected void onBaseBindViewHolder(ImItemGroupChatMiddleGrayBarTipsBinding binding, TipsChatViewHolder holder, ChatMessage model, int position) {
        binding.imItemChatMiddleGrayBarTipsText.setText(model.getContent());
    }

    public static class TipsChatViewHolder extends BaseViewHolder {
        public TipsChatViewHolder(View itemView) {
            super(itemView);
        }
    }
}
