/*
 * Shows a list of ChatMessage items in a multi-type list and picks one of nine view binders for
 * each message. onCustomRegisterViewBinder registers all nine binders for ChatMessage at once. A
 * class linker then chooses among them by message type and by whether the current user sent the
 * message. The chat role from the constructor goes only to the binders for the other party's
 * messages and to the report card binder.
 */
package com.ixverel.bhc.im.chat;

import androidx.annotation.NonNull;

import com.talriro.jupiter.core.MsgType;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseMultiAdapter;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.bean.help.ChatMessageHelp;
import com.ixverel.bhc.im.chat.binder.ChatIMultiViewBinder;
import com.ixverel.bhc.im.chat.binder.MiddleGrayBarTipsChatViewBinder;
import com.ixverel.bhc.im.chat.binder.OtherChatImageViewBinder;
import com.ixverel.bhc.im.chat.binder.OtherChatPatientReportCardViewBinder;
import com.ixverel.bhc.im.chat.binder.OtherChatTextViewBinder;
import com.ixverel.bhc.im.chat.binder.OtherChatVoiceViewBinder;
import com.ixverel.bhc.im.chat.binder.SelfChatImageViewBinder;
import com.ixverel.bhc.im.chat.binder.SelfChatTextViewBinder;
import com.ixverel.bhc.im.chat.binder.SelfChatVoiceViewBinder;
import com.ixverel.bhc.im.chat.binder.TipsChatViewBinder;

import java.util.List;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;

class ChatAdapter extends BaseMultiAdapter<ChatIMultiViewBinder> {

    /**
     * Chat role handed to the other-party binders. It is read when onCustomRegisterViewBinder
     * creates them, so it only takes effect if set before registration runs.
     */
    private int mChatRole;

    public ChatAdapter(List<ChatMessage> messageList, int chatRole) {
        super(messageList);
        mChatRole = chatRole;
    }

    @Override
    protected void onCustomRegisterViewBinder() {
        // All nine binders share ChatMessage as the item class, so the linker below must return
        // one of exactly these nine classes for every position.
        register(ChatMessage.class)
                .to(new SelfChatTextViewBinder(),
                        new SelfChatImageViewBinder(),
                        new SelfChatVoiceViewBinder(),
                        new OtherChatTextViewBinder(mChatRole),
                        new OtherChatImageViewBinder(mChatRole),
                        new OtherChatVoiceViewBinder(mChatRole),
                        new OtherChatPatientReportCardViewBinder(mChatRole),
                        new MiddleGrayBarTipsChatViewBinder(),
                        new TipsChatViewBinder())
                .withClassLinker(new ClassLinker<ChatMessage>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<ChatMessage, ?>> index(int position, @NonNull ChatMessage chatMessage) {
                        // The sender side is worked out once per item from the wrapped WDMessage.
                        // It only matters for the text, image and audio branches, not for link
                        // cards or the fallback.
                        boolean is_self_send = ChatMessageHelp.isSelfSendMessage(chatMessage.getWDMessage());
                        if (chatMessage.getType() == MsgType.TYPE_TXT.getValue()) {
                            return is_self_send ? SelfChatTextViewBinder.class : OtherChatTextViewBinder.class;
                        } else if (chatMessage.getType() == MsgType.TYPE_IMG.getValue()) {
                            return is_self_send ? SelfChatImageViewBinder.class : OtherChatImageViewBinder.class;
                        } else if (chatMessage.getType() == MsgType.TYPE_AUDIO.getValue()) {
                            return is_self_send ? SelfChatVoiceViewBinder.class : OtherChatVoiceViewBinder.class;
                        } else if (chatMessage.getType() == MsgType.TYPE_LINK_CARD.getValue()) {
                            // Link cards ignore the sender. "biz_patient_report_card" always uses
                            // the other-party report card binder, "biz_patient_report_tips" uses
                            // the gray middle bar, and any other biz type falls through to the
                            // fallback.
                            String bizType = chatMessage.getAttachmentBizType();
                            if ("biz_patient_report_card".equals(bizType)) {
                                return OtherChatPatientReportCardViewBinder.class;
                            } else if ("biz_patient_report_tips".equals(bizType)) {
                                return MiddleGrayBarTipsChatViewBinder.class;
                            }
                        }
                        // Fallback for every unlisted message type and for unmatched link cards.
                        // For example, a link card whose biz type is null lands here, because
                        // "...".equals(null) is false.
                        return TipsChatViewBinder.class;
                    }
                });
    }

    @Override
    protected boolean isCustomRegisterViewBinder() {
        // Returning true pairs with the registration in onCustomRegisterViewBinder above.
        return true;
    }
}
