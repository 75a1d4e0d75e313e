/*
 * Re-initializes network and login state when the server domain changes; switchDoMain is the entry
 * point and the lifecycle hooks are empty. It reruns the shared net client setup inline and
 * reinitializes the login SDK with the same environment rules as initCommon. It then restarts the
 * IM service looked up through the router.
 */
package com.elvonia.sq.doctor.multidex.process.creator;

import android.app.Application;

import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.IIMInitService;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppHolder;

import talriro.com.login.facade.LoginSdk;

public class SwitchDoMainProcessCreator extends AbsProcessCreator {
    private static final String TAG = "SwitchDoMainProcessCreator";


    public SwitchDoMainProcessCreator(Application application) {
        super(application);
    }

    @Override
    public void postBlock(Runnable runnable) {
        runnable.run();
    }

    @Override
    public void postImmediately(Runnable runnable) {
        runnable.run();
    }

    public void switchDoMain() {
        ElvoNiaLog.i(TAG,"start to switchDoMain");
        // postImmediately runs inline here, so the network clients point at the new domains before
        // the login SDK and IM service are reinitialized.
        postImmediately(initNetClient());
        ConfigServiceManager serviceManager = ConfigServiceManager.getInstance();
        // Same branch as initCommon: the fifth argument is false for production or environments 0
        // and 1, and true for any other environment.
        if (serviceManager.isProductionEnv()) {
            LoginSdk.getInstance().initSdk(mContext, serviceManager.getIxveRelAppKey(), serviceManager.getIxveRelAppSecret(), serviceManager.getIxveRelClientId(), false, serviceManager.isLogOpen());
        } else {
            switch (serviceManager.currentEnvironment()) {
                case 0:
                case 1:
                    LoginSdk.getInstance().initSdk(mContext, serviceManager.getIxveRelAppKey(), serviceManager.getIxveRelAppSecret(), serviceManager.getIxveRelClientId(), false, serviceManager.isLogOpen());
                    break;
                default :
                    LoginSdk.getInstance().initSdk(mContext, serviceManager.getIxveRelAppKey(), serviceManager.getIxveRelAppSecret(), serviceManager.getIxveRelClientId(), true, serviceManager.isLogOpen());
            }
        }
        //im 初始化
        IIMInitService imInitService ;
        imInitService = (IIMInitService) RouterUtils.getInstance().navigationService("/im/IMInitService");
        // The IM service is torn down before init, so it is not initialized on top of its old
        // state.
        imInitService.unInit();
        imInitService.init(BHCAppHolder.getApp());

        ElvoNiaLog.i(TAG,"end to switchDoMain");
    }

    @Override
    public void attachBaseContext() {

    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onTerminate() {

    }
}
