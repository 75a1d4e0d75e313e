/*
 * Shows group chat messages in a RecyclerView by handing each ChatMessage to one of seven view
 * binders. The adapter opts out of default registration and instead registers every binder against
 * ChatMessage, with a class linker that picks one binder per item. The choice depends on the
 * message type and on whether the current user sent the message. Text, image and audio each split
 * into a self and an other layout. Group system tips, and any type not recognised, use the tips
 * binder.
 */
package com.ixverel.bhc.im.group.chat;

import androidx.annotation.NonNull;

import com.talriro.jupiter.core.MsgType;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseMultiAdapter;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.bean.help.ChatMessageHelp;
import com.ixverel.bhc.im.group.chat.binder.GroupChatIMultiViewBinder;
import com.ixverel.bhc.im.group.chat.binder.GroupOtherChatImageViewBinder;
import com.ixverel.bhc.im.group.chat.binder.GroupOtherChatTextViewBinder;
import com.ixverel.bhc.im.group.chat.binder.GroupOtherChatVoiceViewBinder;
import com.ixverel.bhc.im.group.chat.binder.GroupSelfChatImageViewBinder;
import com.ixverel.bhc.im.group.chat.binder.GroupSelfChatTextViewBinder;
import com.ixverel.bhc.im.group.chat.binder.GroupSelfChatVoiceViewBinder;
import com.ixverel.bhc.im.group.chat.binder.GroupTipsChatViewBinder;

import java.util.List;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;

/**
 * group chat rv adapters
 */
public class GroupChatAdapter extends BaseMultiAdapter<GroupChatIMultiViewBinder> {

    public GroupChatAdapter(List<ChatMessage> items) {
        super(items);
    }

    @Override
    protected boolean isCustomRegisterViewBinder() {
        return true;
    }

    @Override
    protected void onCustomRegisterViewBinder() {
        // Every binder class that index can return must appear in this list, because the linker
        // only picks among the registered binders.
        register(ChatMessage.class).to(
                new GroupSelfChatTextViewBinder(), // self text
                new GroupSelfChatImageViewBinder(), // self image
                new GroupSelfChatVoiceViewBinder(), // self audio
                new GroupOtherChatTextViewBinder(), // other text
                new GroupOtherChatImageViewBinder(), // other image
                new GroupOtherChatVoiceViewBinder(), // other audio
                new GroupTipsChatViewBinder() // group chat tips
        ).withClassLinker(new ClassLinker<ChatMessage>() {
            @NonNull
            @Override
            public Class<? extends ItemViewBinder<ChatMessage, ?>> index(int position, @NonNull ChatMessage chatMessage) {
                // isMine is computed from the wrapped WDMessage for every item, even tips, where
                // the result is not used.
                boolean isMine = ChatMessageHelp.isSelfSendMessage(chatMessage.getWDMessage());
                if (chatMessage.getType() == MsgType.TYPE_TXT.getValue()) {
                    return isMine ? GroupSelfChatTextViewBinder.class : GroupOtherChatTextViewBinder.class;
                } else if (chatMessage.getType() == MsgType.TYPE_IMG.getValue()) {
                    return isMine ? GroupSelfChatImageViewBinder.class : GroupOtherChatImageViewBinder.class;
                } else if (chatMessage.getType() == MsgType.TYPE_AUDIO.getValue()) {
                    return isMine ? GroupSelfChatVoiceViewBinder.class : GroupOtherChatVoiceViewBinder.class;
                } else if (chatMessage.getType() == MsgType.TYPE_GROUP_SYS_TIPS.getValue()) {
                    return GroupTipsChatViewBinder.class;
                }
                // Any message type not matched above, such as one added later, is shown with the
                // tips layout instead of failing to bind.
                return GroupTipsChatViewBinder.class;
            }
        });
    }
}
