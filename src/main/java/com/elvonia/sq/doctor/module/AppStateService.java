/*
 * Router-registered service that reports whether the app is in the background by asking the
 * activity lifecycle callbacks held by the application instance.
 */
package com.elvonia.sq.doctor.module;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.DoctorApplication;
import com.ixverel.bhc.base.router.router_service.IAppStateService;

@Route(path = "/app/AppStateService")
public class AppStateService implements IAppStateService {

    @Override
    public boolean isRunOnBackground() {
        return DoctorApplication.getApp().getAppActLifecycleCallbacks().isRunOnBackground();
    }

    @Override
    public void init(Context context) {

    }
}
