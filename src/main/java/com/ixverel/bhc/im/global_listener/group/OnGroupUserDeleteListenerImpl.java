/*
 * Turns the SDK's group-member-deleted callback into an IMGroupUserReduceEvent on RxBus. A null
 * notice is dropped; otherwise the notice is logged as JSON and the event is posted.
 */
package com.ixverel.bhc.im.global_listener.group;

import com.talriro.jupiter.bean.system.WYGroupUserNotice;
import com.talriro.jupiter.callback.system.OnGroupUserDeleteListener;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.im.event.IMGroupUserReduceEvent;
import com.ixverel.bhc.im.module.ModuleConstants;

/**
 * 群用户状态监听
 * 该群的成员被删除时的监听
 */
public class OnGroupUserDeleteListenerImpl implements OnGroupUserDeleteListener {
    private static final String TAG = ModuleConstants.getClassLogTag(OnGroupUserDeleteListenerImpl.class);

    //群成员删除
    @Override
    public void OnGroupUserDelete(WYGroupUserNotice wyGroupUserNotice) {
        if (wyGroupUserNotice == null) {
            return;
        }
        ElvoNiaLog.e("WDChatManager", TAG + "删除群成员==OnGroupUserDeleteListenerImpl--WYGroupUserNotice:" + JsonUtils.parseBean2json(wyGroupUserNotice));
        //删除该群成员
        IMGroupUserReduceEvent event = new IMGroupUserReduceEvent(wyGroupUserNotice.gid, wyGroupUserNotice.uid);
        RxBus.getInstance().post(event);
    }
}
