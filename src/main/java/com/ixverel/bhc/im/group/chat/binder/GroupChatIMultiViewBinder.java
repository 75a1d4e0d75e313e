/*
 * Supplies the set of binder classes the group chat adapter uses: self and other variants for
 * text, image and voice, plus a tips binder. The raw Class array needs the unchecked suppression
 * because Java cannot create a generic array.
 */
package com.ixverel.bhc.im.group.chat.binder;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.IMultiViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;

/**
 * @desc: IMultiViewBinder for group chat
 */
public class GroupChatIMultiViewBinder implements IMultiViewBinder {
    @SuppressWarnings("unchecked")
    @Override
    public Class<? extends BaseViewBinder>[] getViewBinderClasses() {
        return new Class[]{
                //self
                GroupSelfChatTextViewBinder.class,
                GroupSelfChatImageViewBinder.class,
                GroupSelfChatVoiceViewBinder.class,
                //other
                GroupOtherChatTextViewBinder.class,
                GroupOtherChatImageViewBinder.class,
                GroupOtherChatVoiceViewBinder.class,
                // tips
                GroupTipsChatViewBinder.class,
        };
    }
}
