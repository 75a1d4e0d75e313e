/*
 * Lists the nine binder classes available for chat rows: text, image and voice for the user's own
 * messages; text, image, voice and report card for the other side; and two tips layouts. Each call
 * returns a new array.
 */
package com.ixverel.bhc.im.chat.binder;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.IMultiViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;

public class ChatIMultiViewBinder implements IMultiViewBinder {

    @Override
    public Class<? extends BaseViewBinder>[] getViewBinderClasses() {
        return new Class[]{SelfChatTextViewBinder.class,
                SelfChatImageViewBinder.class,
                SelfChatVoiceViewBinder.class,
                OtherChatTextViewBinder.class,
                OtherChatImageViewBinder.class,
                OtherChatVoiceViewBinder.class,
                OtherChatPatientReportCardViewBinder.class,
                MiddleGrayBarTipsChatViewBinder.class,
                TipsChatViewBinder.class};
    }

}
