package com.ixverel.bhc.im.global_listener.remider;

import com.ixverel.bhc.im.bean.ReceiveInfo;

/**
 * 组合参数, 用来判断当前聊天页面是哪个会话的, 发送消息通知栏和震动通知信息
 */
public class ReceiveInfoManager {

    // 创建单例

    private static volatile ReceiveInfoManager mInstance;

    public static ReceiveInfoManager getInstance() {
        if (mInstance == null) {
            synchronized (ReceiveInfoManager.class) {
                if (mInstance == null) {
                    mInstance = new ReceiveInfoManager();
                }
            }
        }
        return mInstance;
    }

    private ReceiveInfoManager() {
    }

    private ReceiveInfo mReceiveInfo;

    /**
     * Holds the session of the chat page now on screen. The reminder stays silent for messages
     * from that same session.
     */
    public void setReceiveInfo(ReceiveInfo receiveInfo) {
        mReceiveInfo = receiveInfo;
    }

    public ReceiveInfo getReceiveInfo() {
        return mReceiveInfo;
    }

    /**
     * Null means no chat page is open, so every incoming message reminds. Cleared only while the
     * info is still the given page's: a chat page opened over it has already set its own.
     */
    public void clearReceiveInfo(ReceiveInfo owner) {
        if (mReceiveInfo == owner) {
            mReceiveInfo = null;
        }
    }
}
