/*
 * Turns the SDK's group-deleted callback into an IMGroupExitEvent on RxBus. A null notice is
 * dropped; otherwise the notice is logged as JSON and the event is posted.
 */
package com.ixverel.bhc.im.global_listener.group;

import com.talriro.jupiter.bean.system.WYGroupNotice;
import com.talriro.jupiter.callback.system.OnGroupDeleteListener;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.im.event.IMGroupExitEvent;
import com.ixverel.bhc.im.module.ModuleConstants;

/**
 * 群组通知状态监听
 */
public class OnGroupDeleteListenerImpl implements OnGroupDeleteListener {
    private static final String TAG = ModuleConstants.getClassLogTag(OnGroupDeleteListenerImpl.class);

    //群解散
    @Override
    public void OnGroupDelete(WYGroupNotice wyGroupNotice) {
        if (wyGroupNotice == null) {
            return;
        }
        ElvoNiaLog.e("WDChatManager", TAG + "群删除==OnGroupDeleteListenerImpl--WYGroupNotice:" + JsonUtils.parseBean2json(wyGroupNotice));
        // Only gid goes into the event; the notice's other fields are not forwarded.
        IMGroupExitEvent event = new IMGroupExitEvent(wyGroupNotice.gid);
        RxBus.getInstance().post(event);
    }
}
