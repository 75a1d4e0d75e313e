/*
 * Runs app-wide startup in a fixed order inside mount. It stores the Application, installs the
 * default params and account stores, and initialises toasts. It then restores a saved login token
 * into the network clients, opens the global database and points the Kotlin network client at the
 * configured server.
 */
package com.ixverel.bhc.base.module;

import android.app.Application;

import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.ahstore.account.DefaultAccountStore;
import com.ixverel.bhc.base.ahstore.params.DefaultParamsStore;
import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.db.BHCDatabaseManager;
import com.ixverel.bhc.base.net.feature.BHCNetClient;
import com.ixverel.bhc.base.new_net.BHCWDNetClient;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.kotlin.net.WDNetClient;

import okhttp3.HttpUrl;

public class BaseModule {

    public void mount(Application application) {
        //初始化BHCApp
        BHCAppHolder.init(application);
        //初始化ParamsStore
        ParamsServiceManager.getInstance().setParamsStore(new DefaultParamsStore());
        //初始化AccountStore
        AccountServiceManager.getInstance().setAccountStore(new DefaultAccountStore());
        //初始化BHCToast
        BHCToastUtils.init(application);

        // A failure while restoring the token is logged and startup continues, so a broken stored
        // session does not stop the database and server setup below.
        try {
            //初始化如果已经登陆，设置Token
            if (AccountServiceManager.getInstance().isLogin()) {
                BHCNetClient.setValidToken(
                        AccountServiceManager.getInstance().getToken(),
                        AccountServiceManager.getInstance().getTokenTime(),
                        AccountServiceManager.getInstance().getExpiresIn(),
                        AccountServiceManager.getInstance().getRefreshToken());

                BHCWDNetClient.INSTANCE.login();
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
        //初始化全局DB
        BHCDatabaseManager.getInstance().init(application);

        // HttpUrl.parse returns null for a string that is not a well-formed http or https URL, and
        // that result is passed on unchanged.
        HttpUrl httpUrl = HttpUrl.parse(ConfigServiceManager.getInstance().getTCServerUrl());
        WDNetClient.INSTANCE.setServerDoMain(httpUrl);
    }

}
