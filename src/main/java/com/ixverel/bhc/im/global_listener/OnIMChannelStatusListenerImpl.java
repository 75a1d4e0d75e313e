/*
 * Listens for IM channel status changes and logs every one. The first time the status reaches
 * SYNCED, it posts true once to the global LiveDataBus.
 */
package com.ixverel.bhc.im.global_listener;

import com.talriro.jupiter.callback.OnIMChannelStatusListener;
import com.talriro.jupiter.constant.ChannelStatus;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.im.module.ModuleConstants;

/**
 * IM 连接状态回调
 */
public class OnIMChannelStatusListenerImpl implements OnIMChannelStatusListener {

    private static final String TAG = ModuleConstants.getClassLogTag(OnIMChannelStatusListenerImpl.class);

    /**
     * Latch that stops repeated SYNCED posts: once it is true, later SYNCED statuses are only
     * logged until setSynced(false) rearms it.
     */
    private boolean isSynced = false;

    @Override
    public void onChannelStatus(ChannelStatus channelStatus, long l) {

        ElvoNiaLog.e("WDChatManager", TAG + "onChannelStatus channelStatus:" + channelStatus
            + " l:" + l);

        if (channelStatus == ChannelStatus.SYNCED && !isSynced) {
            ElvoNiaLog.e("WDChatManager", TAG + "连接状态首次变为SYNCED事件--发送全局事件总线");
            LiveDataBus.get().with("im_connect_status_synced_first_live_data_bus_key").postValue(true);

            isSynced = true;
        }
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }
}
