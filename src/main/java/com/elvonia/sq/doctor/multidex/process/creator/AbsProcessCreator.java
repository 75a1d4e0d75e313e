/*
 * Supplies shared startup work for per-process application initializers. Each init method returns
 * a Runnable instead of running it, so a subclass's post methods decide whether it runs inline, in
 * a task pool or not at all. initCommon clears notifications, starts exception tracing, sets the
 * global HTTP status processor and initializes the login SDK. initNetClient configures both
 * network clients, their domains and certificate handling, and initRouter sets up routing and
 * mounts the modules. All of them read settings from the ConfigServiceManager singleton and use
 * the application given to the constructor.
 */
package com.elvonia.sq.doctor.multidex.process.creator;

import android.app.Application;
import android.os.Looper;
import android.os.Process;

import com.alibaba.android.arouter.launcher.ARouter;

import com.elvonia.sq.doctor.module.BHCCodeChecker;
import com.elvonia.sq.doctor.module.BHCIExceptionToast;
import com.elvonia.sq.doctor.module.BHCLoadingHandler;
import com.elvonia.sq.doctor.module.BHCWYHttpClientOption;
import com.elvonia.sq.doctor.module.DefaultGlobalStatusProcessor;
import com.elvonia.sq.doctor.module.MainModule;
import com.elvonia.sq.doctor.module.kotlinnet_config.WDNetClientManager;
import com.elvonia.sq.doctor.multidex.process.ExceptionTrace;
import com.elvonia.sq.doctor.utils.notification.ElvoniaNotificationManager;
import com.talvetor.talriro.common.server.token.ValidTokenListener;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.event.DoRefreshTokenEvent;
import com.ixverel.bhc.base.module.BaseModule;
import com.ixverel.bhc.base.net.feature.BHCNetClient;
import com.ixverel.bhc.base.net.feature.BHCRuntimeHelper;
import com.ixverel.bhc.base.ssl.SSLManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import talriro.com.login.facade.LoginSdk;

public abstract class AbsProcessCreator implements IProcessCreator {

    /**
     * Application passed at construction; each returned Runnable reads it when it runs, not when
     * it is created.
     */
    protected Application mContext;
    private final String TAG = "AbsProcessCreator";

    public AbsProcessCreator(Application application) {
        mContext = application;
    }

    /**
     * Default does nothing, so delayed tasks never run unless a subclass overrides this, as
     * MainProcessCreator does.
     */
    @Override
    public void postDelay(Runnable runnable) {
    }

    /**
     * 公共初始化
     */
    protected Runnable initCommon() {
        return new Runnable() {
            @Override
            public void run() {
                ElvoNiaLog.i(TAG,"start to initCommon");
                // Clears leftover notifications before the rest of the common setup.
                ElvoniaNotificationManager.getInstance(mContext).cancelAllNotification();
                ConfigServiceManager serviceManager = ConfigServiceManager.getInstance();
                new ExceptionTrace(mContext).startTrace();


                OkHttpController.setGlobalStatusProcessor(new DefaultGlobalStatusProcessor());
                // Every branch passes the same key, secret and client id, and only the fifth
                // argument differs. It is false for production and for environments 0 and 1, and
                // true for any other environment number, e.g. 2.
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
                ElvoNiaLog.i(TAG,"end to initCommon");
            }
        };
    }

    /**
     * 基线工程业务：初始化NetClient
     */
    protected Runnable initNetClient() {
        return new Runnable() {
            @Override
            public void run() {
                long localTime = System.currentTimeMillis();
                ElvoNiaLog.e(TAG,"start to initNetClient");
                // The same certificate name array goes to the main client, the TC client, its
                // handshake-error callback and SSLManager, so all four stay on one set of
                // certificates.
                String[] cerNames = {"talriro_cn_20231231_20250106.cer"};
                BHCNetClient.initialize(mContext, new BHCWYHttpClientOption(mContext), true, cerNames);
                // 各个业务服务域名
                BHCNetClient.domainBHC(ConfigServiceManager.getInstance().getGatewayServerUrl());
                BHCNetClient.domain(ConfigServiceManager.getInstance().getGHServerUrl());
                BHCNetClient.debugMode(ConfigServiceManager.getInstance().isLogOpen());
                BHCNetClient.Loading(new BHCLoadingHandler());
                BHCNetClient.codeCheck(new BHCCodeChecker());
                // 注册全局错误通知
                BHCRuntimeHelper.et = new BHCIExceptionToast();
                BHCNetClient.tokenRefreshable(true);
                // When the client reports that a token should be refreshed, the source is posted
                // on RxBus as a DoRefreshTokenEvent; whichever subscriber handles that event does
                // the refresh.
                BHCNetClient.initTokenChecker(new ValidTokenListener() {
                    @Override
                    public void shouldRefresh(String source) {
                        ElvoNiaLog.i(TAG,"触发NetClient回调:应该刷新token");
                        RxBus.getInstance().post(new DoRefreshTokenEvent(source));
                    }
                });
                //TC 相关初始化方法
                WDNetClientManager.INSTANCE.init(
                        mContext,
                        ConfigServiceManager.getInstance().getTCServerClientId(),
                        ConfigServiceManager.getInstance().getTCServerSalt(),
                        true,
                        true,
                        cerNames,
                        () -> {
                            // Called by the TC client on an SSL handshake error; it rechecks the
                            // same certificates and returns null to satisfy the callback's return
                            // type.
                            ElvoNiaLog.d( "WDNetClientManager", "onError:SSLHandshakeException");
                            SSLManager.INSTANCE.startCheckCer(cerNames);
                            return null;
                        }
                );
                // 设置服务器域名
                WDNetClientManager.INSTANCE.setServerDoMain(ConfigServiceManager.getInstance().getTCServerUrl());
                // Runs after both clients have been initialized with these certificate names.
                SSLManager.INSTANCE.applyNewCertificate(cerNames);
                ElvoNiaLog.e(TAG,"end to initNetClient:"+(System.currentTimeMillis()-localTime));
            }
        };
    }

    /**
     * 基线工程业务：初始化路由
     */
    protected Runnable initRouter() {
        return new Runnable() {
            @Override
            public void run() {
                long l = System.currentTimeMillis();
                ElvoNiaLog.i(TAG,"start to initRouter");
                // 调试模式下的路由配置
                if (ConfigServiceManager.getInstance().isDebugMode()) {
                    ARouter.openLog();
                    ARouter.openDebug();
                }
                ARouter.init(mContext);

                // Modules are mounted only after the router is initialized, with BaseModule
                // mounted before MainModule.
                new BaseModule().mount(mContext);

                new MainModule().mount(mContext);
                ElvoNiaLog.e(TAG,"end to initRouter:"+(System.currentTimeMillis()-l));

            }
        };
    }

    /**
     * 非主线程时降低当前线程优先级
     */
    private void lowerThreadPriority() {
        // Only non-main threads are lowered; the main thread keeps its priority.
        if ((Looper.getMainLooper().getThread() != Thread.currentThread())) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        }
    }

}
