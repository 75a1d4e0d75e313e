/*
 * Base type for a push channel: subclasses supply app-level setup, token setup from an activity
 * and whether registration is needed, while this class stores the single token callback that
 * PushConnectService installs.
 */
package com.ixverel.bhc.im.push;

import android.app.Activity;
import android.app.Application;

import com.ixverel.bhc.base.router.router_service.IPushTokenCallBack;

public abstract class AbsPush {

    public abstract void initWithApp(Application application);

    public abstract void initWithToken(Activity activity);

    public abstract boolean isNeedRegister();

    private IPushTokenCallBack pushTokenCallBack;

    public IPushTokenCallBack getPushTokenCallBack() {
        return pushTokenCallBack;
    }

    public void setPushTokenCallBack(IPushTokenCallBack pushTokenCallBack) {
        this.pushTokenCallBack = pushTokenCallBack;
    }
}
