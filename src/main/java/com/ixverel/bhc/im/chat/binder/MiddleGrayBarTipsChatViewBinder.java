/*
 * Binds a tips row that shows only the message content in a gray-bar layout. It extends the plain
 * base binder rather than the chat base, so it has none of the chat helpers, such as the time
 * header.
 */
package com.ixverel.bhc.im.chat.binder;

import android.view.View;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.databinding.ImItemChatMiddleGrayBarTipsBinding;

public class MiddleGrayBarTipsChatViewBinder extends BaseViewBinder<ChatMessage, MiddleGrayBarTipsChatViewBinder.TipsChatViewHolder, ImItemChatMiddleGrayBarTipsBinding> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.im_item_chat_middle_gray_bar_tips;
    }

    @Override
    protected void onBaseBindViewHolder(ImItemChatMiddleGrayBarTipsBinding ui, TipsChatViewHolder self, ChatMessage item, int position) {
        // The content is shown as-is; a null content leaves the text empty.
        ui.imItemChatMiddleGrayBarTipsText.setText(item.getContent());
    }

    public static class TipsChatViewHolder extends BaseViewHolder {

        public TipsChatViewHolder(View itemView) {
            super(itemView);
        }
    }
}
