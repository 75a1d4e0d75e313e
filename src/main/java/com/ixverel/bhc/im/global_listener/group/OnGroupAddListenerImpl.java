/*
 * Turns the SDK's group-added callback into an IMGroupJoinEvent on RxBus. A null notice is
 * dropped; otherwise the notice is logged as JSON and the event is posted.
 */
package com.ixverel.bhc.im.global_listener.group;

import com.talriro.jupiter.bean.system.WYGroupNotice;
import com.talriro.jupiter.callback.system.OnGroupAddListener;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.im.event.IMGroupJoinEvent;
import com.ixverel.bhc.im.module.ModuleConstants;

/**
 * 群组通知状态监听
 */
public class OnGroupAddListenerImpl implements OnGroupAddListener {
    private static final String TAG = ModuleConstants.getClassLogTag(OnGroupAddListenerImpl.class);

    //群加入
    @Override
    public void OnGroupAdd(WYGroupNotice wyGroupNotice) {
        if (wyGroupNotice == null) {
            return;
        }
        ElvoNiaLog.e("WDChatManager", TAG + "群加入==OnGroupAddListenerImpl--WYGroupNotice:" + JsonUtils.parseBean2json(wyGroupNotice));
        // Only gid goes into the event; subscribers must fetch any other group details themselves.
        IMGroupJoinEvent event = new IMGroupJoinEvent(wyGroupNotice.gid);
        RxBus.getInstance().post(event);
    }
}
