/*
 * Turns the SDK's group-updated callback into an IMGroupInfoUpdateEvent on RxBus. The event
 * carries the group id, name, image and a boolean derived from receState; a null notice is dropped
 * before anything is logged.
 */
package com.ixverel.bhc.im.global_listener.group;

import com.talriro.jupiter.bean.system.WYGroupNotice;
import com.talriro.jupiter.callback.system.OnGroupUpdateListener;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.im.event.IMGroupInfoUpdateEvent;
import com.ixverel.bhc.im.module.ModuleConstants;

/**
 * 群状态监听
 * 群更新
 */
public class OnGroupUpdateListenerImpl implements OnGroupUpdateListener {
    private static final String TAG = ModuleConstants.getClassLogTag(OnGroupUpdateListenerImpl.class);

    @Override
    public void OnGroupUpdate(WYGroupNotice wyGroupNotice) {
        if (wyGroupNotice == null) {
            return;
        }
        ElvoNiaLog.e("WDChatManager", TAG + "群更新==OnGroupUpdateListenerImpl--WYGroupNotice:" + JsonUtils.parseBean2json(wyGroupNotice));
        //群信息更新 mucGroupName img
        IMGroupInfoUpdateEvent event = new IMGroupInfoUpdateEvent(1, wyGroupNotice.gid, wyGroupNotice.mucGroupName, wyGroupNotice.img, wyGroupNotice.receState == 1);
        RxBus.getInstance().post(event);
    }
}
