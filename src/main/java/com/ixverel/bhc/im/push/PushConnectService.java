/*
 * Routed service that forwards each call to the push component returned by PushFactory, so all
 * callers share that one component; init takes no action.
 */
package com.ixverel.bhc.im.push;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.router.router_service.IPushConnectService;
import com.ixverel.bhc.base.router.router_service.IPushTokenCallBack;

@Route(path = "/im/PushConnectService")
public class PushConnectService implements IPushConnectService {
    @Override
    public boolean isNeedRegister() {
        return PushFactory.getInstance().getPushComponent().isNeedRegister();
    }

    @Override
    public void initToken(Activity activity) {
        PushFactory.getInstance().getPushComponent().initWithToken(activity);
    }


    @Override
    public void init(Context context) {

    }

    @Override
    public void registerCallBack(IPushTokenCallBack back) {
        // Replaces any callback set earlier, since the component holds only one.
        PushFactory.getInstance().getPushComponent().setPushTokenCallBack(back);
    }
}
