/*
 * Sets up the doctor app's process-wide state and runs login and logout through RxBus events.
 * attachBaseContext prepares the store and config first. onCreate then keeps the instance for
 * getApp and sets the Glide tag id. In the process marked 1 it also registers activity callbacks
 * and starts the permission SDK, the image loader and the older HTTP client. Every process
 * subscribes to LoginEvent, LogoutEvent and FrozenEvent, whose handlers load or wipe account data,
 * tokens, local tables and network clients in a fixed order. exitApp tears down requests and
 * screens, and the remaining public methods give older screens the shared activity stack and
 * location helper.
 */
package com.elvonia.sq.doctor;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.elvonia.sq.doctor.module.kotlinnet_config.WDNetClientManager;
import com.elvonia.sq.doctor.utils.BDLocationUtils;
import com.elvonia.sq.doctor.utils.ElvoniaLocationDaemon;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.bumptech.glide.request.target.ViewTarget;
import com.talriro.wypermitsdk.permit.config.PermitConfig;
import com.talriro.wypermitsdk.sdk.WYPermitSDK;
import com.ixverel.bhc.app.message.MyMessageObjectBoxUtils;
import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.event.ExistAppEvent;
import com.ixverel.bhc.base.event.FrozenEvent;
import com.ixverel.bhc.base.event.LoginEvent;
import com.ixverel.bhc.base.event.LogoutEvent;
import com.ixverel.bhc.base.exception.WYLoginSDKThrowable;
import com.ixverel.bhc.base.net.feature.BHCNetClient;
import com.ixverel.bhc.base.store.BHCStoreUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCFileUtils;
import com.ixverel.bhc.base.utils.BHCProcessUtils;
import com.ixverel.bhc.base.utils.BHCUIExecutor;
import com.ixverel.bhc.health.initHealth.IntHealth;
import com.ixverel.bhc.im.push.PushTokenUploadController;
import com.ixverel.bhc.peer.db.PeerBeanObjectBoxUtils;
import com.ixverel.bhc.resident.ResidentObjectBoxUtils;
import com.ixverel.bhc.user.utils.BHCSdkConvertUtils;

import talriro.com.login.facade.LoginSdk;
import talriro.com.login.open.callback.LogoutCallback;
import talriro.com.login.open.bean.WYErrorInfo;

import io.reactivex.disposables.Disposable;

public class DoctorApplication extends BaseApplication {

    private static final String TAG = "DoctorApplication";

    /**
     * Set in onCreate, so getApp returns null if it is called before the application's onCreate
     * has run.
     */
    private static DoctorApplication mApp;

    public static DoctorApplication getApp() {
        return mApp;
    }

    /**
     * Made in the instance initializer, so it exists before attachBaseContext or onCreate and can
     * be registered and returned without a null check.
     */
    private AppActLifecycleCallbacks lifecycleCallbacks;

    {
        lifecycleCallbacks = AppActLifecycleCallbacks.getInstance();
    }


    @Override
    protected void attachBaseContext(Context base) {
        // The store and the config service get the raw base context before super.attachBaseContext
        // runs, so both are ready before any superclass attach work and before onCreate reads the
        // config values below.
        BHCStoreUtils.init(base);
        ConfigServiceManager.getInstance().init(new ConfigImpl());
        super.attachBaseContext(base);

    }


    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        // Glide's ViewTarget keeps its request under this id instead of the plain view tag, so
        // code elsewhere can still call setTag on the same views.
        ViewTarget.setTagId(R.id.glideIndexTag);
        // The SDK and client setup below runs only when mProcess is 1; the branch for 2 does
        // nothing, and any other value skips both.
        if (mProcess == 1) {
            registerActivityLifecycleCallbacks(lifecycleCallbacks);

            PermitConfig permitConfig = new PermitConfig();
            permitConfig.setAppKey(ConfigServiceManager.getInstance().getWyPermissionSDKAppKey());
            permitConfig.setAppSecret(ConfigServiceManager.getInstance().getWyPermissionSDKAppSecret());
            // Debug mode follows the environment: any non-production config turns it on.
            permitConfig.setDebug(!ConfigServiceManager.getInstance().isProductionEnv());
            permitConfig.setClientId(ConfigServiceManager.getInstance().getApplicationId());
            permitConfig.setClientVersion(ConfigServiceManager.getInstance().getVersionName());
            permitConfig.setJsonConfig(BHCFileUtils.getString(this, "permitConfig.json"));

            WYPermitSDK.getInstance().initWithConfig(this, permitConfig);
            // The older screens show their pictures through Universal Image Loader.
            ImageLoaderUtils.getInstance().initImageLoader();
            // The older screens' client hands an outdated version or a lost session to its own processor.
            com.elvonia.sq.doctor.okhttputils.OkHttpController.setGlobalStatusProcessor(new com.elvonia.sq.doctor.okhttputils.DefaultGlobalStatusProcessor());
        } else if (mProcess == 2) {
        }

        // These three subscriptions are made in every process, not only in process 1.
        registerLoginEvent();
        registerLogoutEvent();
        registerFrozenEvent();

        // From Android 9, WebView needs a different data directory in each process that uses it,
        // and the suffix must be set before that process creates any WebView; the process name
        // keeps the suffixes apart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // 9
            WebView.setDataDirectorySuffix(BHCProcessUtils.getProcessName(mApp));
        }

        initBle();
    }

    /**
     * Holds the current LoginEvent subscription, so registerLoginEvent can dispose of it before
     * subscribing again and a second call never leaves two listeners.
     */
    private Disposable mLoginDisposable;

    private void registerLoginEvent() {
        RxBus.getInstance().dispose(mLoginDisposable);
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<LoginEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                mLoginDisposable = d;
            }

            @Override
            public void onReceived(LoginEvent data) {
                login(data.isAccountLogin());
            }
        });
    }

    private Disposable mFrozenDisposable;

    private void registerFrozenEvent() {
        RxBus.getInstance().dispose(mFrozenDisposable);
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<FrozenEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                mFrozenDisposable = d;
            }

            @Override
            public void onReceived(FrozenEvent data) {
                // A frozen account gets the same push-info call that logout makes.
                PushTokenUploadController.getInstance().savePushInfo(false);
            }
        });
    }

    private Disposable mLogoutDisposable;

    private void registerLogoutEvent() {
        RxBus.getInstance().dispose(mLogoutDisposable);
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<LogoutEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                mLogoutDisposable = d;
            }

            @Override
            public void onReceived(final LogoutEvent logoutEvent) {
                // The logout work is queued on BHCUIExecutor instead of running on the thread that
                // delivered the event.
                BHCUIExecutor.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        logout(logoutEvent.isBecauseTokenInvalid());
                    }
                });
            }
        });
    }

    /**
     * initAccountInfo must run first: the four getters below read the account it loads, and they
     * pass that token, its time, expiry and refresh token to BHCNetClient before the WD client
     * logs in.
     */
    public void login(boolean isAccountLogin) {
        AccountServiceManager.getInstance().initAccountInfo();
        BHCNetClient.setValidToken(AccountServiceManager.getInstance().getToken(),
                AccountServiceManager.getInstance().getTokenTime(),
                AccountServiceManager.getInstance().getExpiresIn(),
                AccountServiceManager.getInstance().getRefreshToken());

        // 登录
        WDNetClientManager.INSTANCE.login();

    }

    /**
     * Local tables go first, then location, then the SDK logout. The account, params and token are
     * reset only after that call has been started, and the WD client is logged out last.
     */
    private void logout(boolean isBecauseTokenInvalid) {
        PeerBeanObjectBoxUtils.getInstance().deleteTable(null);
        ResidentObjectBoxUtils.getInstance().clearAllResident();
        MyMessageObjectBoxUtils.getInstance().removeAll();

        // 停止位置服务
        ElvoniaLocationDaemon.getInstance(mApp).stop();

        // 调用融合账号SDK，失效不用调用
        if (!isBecauseTokenInvalid) {
            LoginSdk.getInstance().logoutWithCallback(true, new LogoutCallback() {
                @Override
                public void onOperationFailed(WYErrorInfo wyErrorInfo) {
                    String errParams = "onOperationFailed-->" + BHCSdkConvertUtils.convertWYErrorInfo2Json(wyErrorInfo);
                    ElvoNiaLog.logAndUploadException(WYLoginSDKThrowable.getThrowable("登出失败====Application-->logout-->" + errParams));
                }

                @Override
                public void onLogoutSuccess() {

                }
            });
        }

        // Runs whether or not the token was invalid.
        PushTokenUploadController.getInstance().savePushInfo(false);

        ParamsServiceManager.getInstance().logout();
        AccountServiceManager.getInstance().resetAccountInfo();
        BHCNetClient.resetValidToken();
        clearWebViewCookie();
        // 登出
        WDNetClientManager.INSTANCE.logout();
    }

    @Override
    public void exitApp() {
        // The superclass exit runs first. Requests are cancelled before the controller is
        // destroyed, and all of this happens before the account check below.
        super.exitApp();

        lifecycleCallbacks.setStartCall(true);
        OkHttpController.cancelAllRequest();

        OkHttpController.onDestroy();

        try {
            // A uid of -1 counts as no account even when getAccount returns an object. In that
            // case the auth tips are cleared and ExistAppEvent(false) is posted instead of
            // stopping location.
            if (AccountServiceManager.getInstance().getAccount() != null && -1 != AccountServiceManager.getInstance().getAccountUid()) {
                ElvoniaLocationDaemon.getInstance(mApp).stop();
                RxBus.getInstance().post(new ExistAppEvent(true));
            } else {
                ParamsServiceManager.getInstance().clearShowAuthTips();
                RxBus.getInstance().post(new ExistAppEvent(false));
            }

            ActivityStack.getInstance().clear();
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }

    /**
     * 初始化蓝牙
     */
    private void initBle() {
        getIntHealth().initSanNuoBle(mApp);
    }

    /**
     * Returns a new IntHealth on each call; none is kept.
     */
    private IntHealth getIntHealth() {
        return new IntHealth();
    }

    public AppActLifecycleCallbacks getAppActLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    /** The older screens' sign-out: the same logout that every LogoutEvent runs. */
    public void loginOut() {
        // No work is done here directly: the LogoutEvent subscriber registered in onCreate picks
        // this up and queues logout on BHCUIExecutor.
        RxBus.getInstance().post(new LogoutEvent());
    }

    /** Finishes every open screen (the older screens then open the login screen). */
    public void clearActivityStack() {
        ActivityStack.getInstance().clear();
    }

    private BDLocationUtils bdLocationUtils;

    /** The one location helper that the older screens share. */
    public BDLocationUtils getBdLocationUtils() {
        // Created on the first call and reused after that, so all callers share one instance.
        if (bdLocationUtils == null) {
            bdLocationUtils = new BDLocationUtils(this);
        }
        return bdLocationUtils;
    }

    /** Finishes the open screens of the given classes (the older screens close their flow with it). */
    @SafeVarargs
    public final void finishActivity(Class<? extends android.app.Activity>... activityClasses) {
        ActivityStack.getInstance().finishActivity(activityClasses);
    }

    /** Finishes every open screen but the older home (the older screens go home with it). */
    public void clearAllActivityExceptMainActivity() {
        ActivityStack.getInstance().clearAllActivityExceptActivity(com.elvonia.sq.doctor.activity.MainActivity.class);
    }

    /** The older home screen if it is open, else null. */
    public com.elvonia.sq.doctor.activity.MainActivity getActivityStackMainActivity() {
        return ActivityStack.getInstance().getActivityStackActivity(com.elvonia.sq.doctor.activity.MainActivity.class);
    }
}
