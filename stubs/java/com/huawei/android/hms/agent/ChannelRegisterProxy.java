package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;

import com.ixverel.bhc.im.push.AbsPush;
import com.ixverel.bhc.im.push.PushTokenStore;

/**
 * Stand-in for the push channel that goes with Huawei's HMS Agent: on EMUI ("sys_emui") it gives
 * the HMS push component, on any other system none.
 */
public class ChannelRegisterProxy {

    public static AbsPush getPush(String os) {
        return "sys_emui".equals(os) ? new HuaweiPush() : null;
    }

    /**
     * Registers with HMS push: the token it gets is kept in PushTokenStore (from where the IM
     * module uploads it) and handed to the registered callback.
     */
    static class HuaweiPush extends AbsPush {

        @Override
        public void initWithApp(Application application) {
            HMSAgent.init(application);
        }

        @Override
        public void initWithToken(Activity activity) {
            HMSAgent.init(activity.getApplication());
            String token = HMSAgent.Push.getToken();
            PushTokenStore.getInstance().saveHuaWeiPushToken(token);
            if (getPushTokenCallBack() != null) {
                getPushTokenCallBack().invokeCallBack(token);
            }
        }

        @Override
        public boolean isNeedRegister() {
            return true;
        }
    }
}
