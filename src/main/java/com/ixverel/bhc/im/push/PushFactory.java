/*
 * Lazily selects one push implementation for the device's OS and caches it for the process.
 */
package com.ixverel.bhc.im.push;

import com.huawei.android.hms.agent.ChannelRegisterProxy;
import com.talvetor.talriro.common.server.helper.OSUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

public class PushFactory {

    private PushFactory() {
    }

    private static class Holder {
        public static final PushFactory PUSH_FACTORY_INSTANCE = new PushFactory();
    }

    public static PushFactory getInstance() {
        return Holder.PUSH_FACTORY_INSTANCE;
    }

    private AbsPush pushComponent;

    /**
     * On the first call the OS name is logged and passed to ChannelRegisterProxy; a null answer
     * falls back to EmptyPush, so callers never receive null.
     */
    public AbsPush getPushComponent() {
        if (pushComponent != null) {
            return pushComponent;
        }
        String os = OSUtils.getSystemInfo().getOsName();
        ElvoNiaLog.i("IMPushTag", os);
        pushComponent = ChannelRegisterProxy.getPush(os);
        if (pushComponent == null) {
            pushComponent = new EmptyPush();
        }
        return pushComponent;
    }
}
