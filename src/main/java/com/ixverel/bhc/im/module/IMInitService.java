/*
 * Sets up the IM client in the app's main process and keeps its login state in step with account
 * events posted on RxBus. init(Application) builds the SDK configuration from ConfigServiceManager
 * and registers the chat, group and channel listeners. It then subscribes to login, token-refresh,
 * service-connection, logout, freeze, app-exit and notification-setting events, and finally
 * enables Huawei push. Login, token refresh and a service-connected event while the account is
 * logged in all lead to imLogin. Logout, freeze and an app exit while logged in all lead to
 * imLogout. Each subscription's Disposable is kept in a field so that a repeated init disposes the
 * old subscription first.
 */
package com.ixverel.bhc.im.module;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talriro.jupiter.WYIMSDK;
import com.talriro.jupiter.callback.ModuleCallBack;
import com.talriro.jupiter.callback.OnAIDLBindStatusListener;
import com.talriro.jupiter.client.BinderManager;
import com.talriro.jupiter.client.WDCustomConfiguration;
import com.talriro.jupiter.client.WDManager;
import com.talriro.jupiter.response.LoginResponse;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNormalMsgHandler;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNotifyMsgHandler;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.event.ExistAppEvent;
import com.ixverel.bhc.base.event.FrozenEvent;
import com.ixverel.bhc.base.event.LoginEvent;
import com.ixverel.bhc.base.event.LogoutEvent;
import com.ixverel.bhc.base.event.PoolEvent;
import com.ixverel.bhc.base.event.RefreshTokenSuccessEvent;
import com.ixverel.bhc.base.router.router_service.IIMInitService;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCProcessUtils;
import com.ixverel.bhc.im.event.IMServiceConChangeEvent;
import com.ixverel.bhc.im.global_listener.OnIMChannelStatusListenerImpl;
import com.ixverel.bhc.im.global_listener.OnIMMessageListenerImpl;
import com.ixverel.bhc.im.global_listener.OnIMSystemMessageListenerImpl;
import com.ixverel.bhc.im.global_listener.group.GroupUserListJoinListenerImpl;
import com.ixverel.bhc.im.global_listener.group.OnGroupAddListenerImpl;
import com.ixverel.bhc.im.global_listener.group.OnGroupDeleteListenerImpl;
import com.ixverel.bhc.im.global_listener.group.OnGroupUpdateListenerImpl;
import com.ixverel.bhc.im.global_listener.group.OnGroupUserDeleteListenerImpl;
import com.ixverel.bhc.im.global_listener.remider.SoundAndVibrateReminder;
import com.ixverel.bhc.im.push.PushTokenUploadController;

import io.reactivex.disposables.Disposable;

/**
 * Registered with ARouter under this path, so other modules can obtain it as an IIMInitService
 * without depending on this class directly.
 */
@Route(path = "/im/IMInitService")
public class IMInitService implements IIMInitService {
    /**
     * Resolves to "IMInitService==>" via getClassLogTag and is prepended to log messages.
     */
    private static final String TAG = ModuleConstants.getClassLogTag(IMInitService.class);

    /**
     * Each Disposable holds the live RxBus subscription for one event type, set in onSubscribe and
     * passed to RxBus.dispose before that type is subscribed again.
     */
    private Disposable mLoginDisposable;
    private Disposable mRefreshTokenSuccessDisposable;
    private Disposable mLoginOutDisposable;

    /**
     * Kept as a field rather than created inline because imLogout must reach this same instance to
     * reset its synced flag.
     */
    private OnIMChannelStatusListenerImpl mOnIMChannelStatusListener;
    private Disposable mExistAppDisposable;
    private Disposable mFrozenDisposable;
    private Disposable mPoolDisposable;
    private Disposable mServiceConChangeDisposable;

    /**
     * Does nothing; all setup needs the Application passed to the other overload.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void init(Application application) {
        // Outside the main process nothing is configured or subscribed, so other processes of the
        // app never touch the IM SDK or these events.
        if (BHCProcessUtils.isMainProcess(application)) {
            // The SDK is configured and its listeners registered before any event subscription
            // exists, so an event handler never calls into an unconfigured client.
            initIM(application);
            observerLoginEvent();
            observerIMServiceConChangeEvent();
            observerRefreshTokenSuccessEvent();
            observerLoginOutEvent();

            observerFrozenEvent();
            observerExistAppEvent();

            observerPoolEvent();

            initHuaWeiPush(application);
        }
    }

    @Override
    public void unInit() {
        ElvoNiaLog.e(ModuleConstants.IM_TAG, TAG + "unInit time:" + System.currentTimeMillis());
        // Shuts the SDK down through WDManager after logging the time.
        WDManager.getInstance().unInit();
    }

    //初始化IM
    private void initIM(Application application) {
        String serverAddr = ConfigServiceManager.getInstance().getEChatIMServer();
        int serverPort = ConfigServiceManager.getInstance().getEChatIMServerPort();

        WDCustomConfiguration configuration = new WDCustomConfiguration();
        configuration.application = application;
        configuration.appKey = ConfigServiceManager.getInstance().getIxveRelAppKey();

        configuration.appId = ConfigServiceManager.getInstance().getIxveRelIMAppId();

        //IM服务器IP地址
        configuration.backupIp = serverAddr;
        // The same address is also used as backupIp, so no separate fallback host is configured.
        configuration.ip = serverAddr;
        configuration.port = serverPort;

        // Clears existing listeners first, so running initIM again does not register a second copy
        // of each handler.
        WYIMSDK.getWDManager().removeAllListeners();

        mOnIMChannelStatusListener = new OnIMChannelStatusListenerImpl();
        WYIMSDK.getWDManager().addChannelStatusListener(mOnIMChannelStatusListener);
        WYIMSDK.getWDManager().addChatMessageListener(new OnIMMessageListenerImpl());
        WYIMSDK.getWDManager().addSystemMessageListener(new OnIMSystemMessageListenerImpl());

        WYIMSDK.getWDGroupManager().addGroupAddListener(new OnGroupAddListenerImpl());
        WYIMSDK.getWDGroupManager().addGroupDeleteListener(new OnGroupDeleteListenerImpl());
        WYIMSDK.getWDGroupManager().addGroupUpdateListener(new OnGroupUpdateListenerImpl());
        WYIMSDK.getWDGroupManager().addGroupUserListJoinListener(new GroupUserListJoinListenerImpl());
        WYIMSDK.getWDGroupManager().addGroupUserDeleteListener(new OnGroupUserDeleteListenerImpl());

        // Converts AIDL bind and unbind callbacks into IMServiceConChangeEvent posts on RxBus,
        // which observerIMServiceConChangeEvent uses to log in once the service is bound.
        BinderManager.getInstance().setAidlBindStatusListener(new OnAIDLBindStatusListener() {
            @Override
            public void onServiceConnected() {
                RxBus.getInstance().post(new IMServiceConChangeEvent(true));
            }

            @Override
            public void onServiceDisconnected() {
                RxBus.getInstance().post(new IMServiceConChangeEvent(false));
            }
        });

        /**测试环境日志输出日志级别为VERBOSE*/
        if (ConfigServiceManager.getInstance().isDebugMode()) {
            /*log级别：
                    LEVEL_VERBOSE = 0;
                    LEVEL_DEBUG = 1;
                    LEVEL_INFO = 2;
                    LEVEL_WARNING = 3;
                    LEVEL_ERROR = 4;
                    LEVEL_OFF = 5;*/
            // 测试服务器
            configuration.deployNormalServer = false;
            // Level 0 is VERBOSE in the table above, paired here with the test server.
            configuration.logLevel = 0;
            WDManager.getInstance().init(configuration);
        } else {
            // 正式服务器
            configuration.deployNormalServer = true;
            // 正式环境设置日志为info级别
            configuration.logLevel = 2;
            // Release builds use level 2 (INFO) and the normal server; each branch passes the
            // finished configuration to init, so every field must be set before this call.
            WDManager.getInstance().init(configuration);
        }

        ElvoNiaLog.e(ModuleConstants.IM_TAG, TAG + "initIM time:" + System.currentTimeMillis()
                + " imAddress:" + serverAddr + " imPort:" + serverPort);
    }

    //初始化登陆接受事件监听
    private void observerLoginEvent() {
        // Disposes any subscription kept from an earlier call before subscribing, so only one
        // login handler stays active.
        RxBus.getInstance().dispose(mLoginDisposable);
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<LoginEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mLoginDisposable = disposable;
            }

            @Override
            public void onReceived(LoginEvent loginInfo) {
                // The event's content is not read; imLogin takes the user id and token from
                // AccountServiceManager.
                imLogin();
            }
        });
    }

    //IM服务连上后登录已登录的账号：服务连上前收到的登录事件无法登录IM
    private void observerIMServiceConChangeEvent() {
        RxBus.getInstance().dispose(mServiceConChangeDisposable);
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<IMServiceConChangeEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mServiceConChangeDisposable = disposable;
            }

            @Override
            public void onReceived(IMServiceConChangeEvent event) {
                // Only a connect event while the account is logged in triggers login; disconnects
                // are ignored, and so are connects while logged out.
                if (event.isConnected() && AccountServiceManager.getInstance().isLogin()) {
                    imLogin();
                }
            }
        });
    }

    //接受刷新token成功事件监听
    private void observerRefreshTokenSuccessEvent() {
        RxBus.getInstance().dispose(mRefreshTokenSuccessDisposable);
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<RefreshTokenSuccessEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mRefreshTokenSuccessDisposable = disposable;
            }

            @Override
            public void onReceived(RefreshTokenSuccessEvent loginInfo) {
                // Logs in again so the SDK receives the token that AccountServiceManager now
                // holds.
                imLogin();
            }
        });
    }

    //im登陆
    private void imLogin() {
        String userId = AccountServiceManager.getInstance().getUCUserId();
        String imToken = AccountServiceManager.getInstance().getToken();
        // Only the user id is checked; an empty token is still passed on to login.
        if (!TextUtils.isEmpty(userId)) {
            // The result is only logged in the callback, and a failure is not retried.
            WYIMSDK.getWDManager().login(userId, imToken, false, new ModuleCallBack<LoginResponse>() {
                @Override
                public void onModuleCallBackSuccess(LoginResponse response) {
                    ElvoNiaLog.i(TAG, "IM登录成功:" + JsonUtils.parseBean2json(response));
                }

                @Override
                public void onModuleCallBackFailed(int errorCode, String errorInfo) {
                    ElvoNiaLog.i(TAG, "IM登录失败,code:" + errorCode + ",msg:" + errorInfo);
                }
            });

            ElvoNiaLog.e(ModuleConstants.IM_TAG, "imLogin->time:" + System.currentTimeMillis() + " ucUserId:" + userId);

            // Push info saving and reminder setup do not depend on the login callback, so they run
            // whether login succeeds or fails.
            PushTokenUploadController.getInstance().savePushInfo(true);
            SoundAndVibrateReminder.getInstance().init();
        } else {
            ElvoNiaLog.e(ModuleConstants.IM_TAG, TAG + "imLogin，userId错误");
            // An empty user id is treated as an error: it is logged and uploaded as an exception,
            // and no login is attempted.
            ElvoNiaLog.logAndUploadException(IMEventThrowable.getThrowable("IMInitService-->imLogin-->接收到登录事件通知，userId错误！"));
        }
    }

    //接收到登出监听
    private void observerLoginOutEvent() {
        RxBus.getInstance().dispose(mLoginOutDisposable);
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<LogoutEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mLoginOutDisposable = disposable;
            }

            @Override
            public void onReceived(LogoutEvent logoutInfo) {
                ElvoNiaLog.e(ModuleConstants.IM_TAG, TAG + "接收到登出事件通知--接收事件，im登出");
                // Logout is handled by the same teardown as a freeze or a logged-in app exit.
                imLogout();
            }
        });
    }

    //接收到用户冻结监听
    private void observerFrozenEvent() {
        RxBus.getInstance().dispose(mFrozenDisposable);
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<FrozenEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mFrozenDisposable = disposable;
            }

            @Override
            public void onReceived(FrozenEvent logoutInfo) {
                ElvoNiaLog.e(ModuleConstants.IM_TAG, TAG + "接收到账户冻结事件通知--接收事件，im登出");
                // A frozen account is logged out of IM just like an explicit logout.
                imLogout();
            }
        });
    }

    //接受到应用退出事件
    private void observerExistAppEvent() {
        RxBus.getInstance().dispose(mExistAppDisposable);
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<ExistAppEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mExistAppDisposable = disposable;
            }

            @Override
            public void onReceived(ExistAppEvent logoutInfo) {
                // Only an exit while logged in triggers IM logout; an exit while logged out does
                // nothing here.
                if (logoutInfo.isLogin()) {
                    ElvoNiaLog.e(ModuleConstants.IM_TAG, TAG + "接收到退出app事件通知--接收事件，im登出");
                    imLogout();
                }
            }
        });
    }

    //接受到通知设置接受器
    private void observerPoolEvent() {
        RxBus.getInstance().dispose(mPoolDisposable);
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<PoolEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mPoolDisposable = disposable;
            }

            @Override
            public void onReceived(PoolEvent information) {
                // A null event is dropped before its notifyType is read.
                if (information == null) {
                    return;
                }
                // Unknown notifyType values match no case and change nothing; for the toggle
                // cases, notifyCheckStatus carries the new on/off setting.
                switch (information.notifyType) {
                    case PoolEvent.RINGTONE_SETTING_CHANGE_EVENT:
                        // A ringtone change carries no status value; the reminder reloads the
                        // ringtone itself.
                        SoundAndVibrateReminder.getInstance().loadRingtone();
                        break;
                    case PoolEvent.RECEIVE_REMINDERS_FOR_NEW_MESSAGES:
                        SoundAndVibrateReminder.getInstance().setNewMsgTips(information.notifyCheckStatus);
                        break;
                    case PoolEvent.SOUND_REMINDER:
                        SoundAndVibrateReminder.getInstance().setPlaySound(information.notifyCheckStatus);
                        break;
                    case PoolEvent.VIBRATION_REMINDER:
                        SoundAndVibrateReminder.getInstance().setVibrate(information.notifyCheckStatus);
                        break;
                    case PoolEvent.DO_NOT_DISTURB_AT_NIGHT:
                        SoundAndVibrateReminder.getInstance().setAvoid(information.notifyCheckStatus);
                        break;
                }
            }
        });
    }

    //im登出
    private void imLogout() {
        // Undoes the reminder setup that imLogin performs, then logs out of the SDK.
        SoundAndVibrateReminder.getInstance().onDestroy();
        //退出im登录
        WYIMSDK.getWDManager().logout();
        // The listener is null only if initIM never ran; resetting synced keeps the old sync state
        // from carrying over to the next login.
        if (mOnIMChannelStatusListener != null) {
            mOnIMChannelStatusListener.setSynced(false);
        }
    }

    /**
     * 华为Push推送
     */
    private void initHuaWeiPush(Application application) {
        // HMSAgent must be initialised before the two push calls below.
        HMSAgent.init(application);
        ElvoNiaLog.e(ModuleConstants.IM_PUSH_TAG, "华为推送-->开启通知消息->enableReceiveNotifyMsg:begin");
        // Notification-bar messages are turned on; the result code is only logged, so a failure
        // changes nothing here.
        HMSAgent.Push.enableReceiveNotifyMsg(true, new EnableReceiveNotifyMsgHandler() {
            @Override
            public void onResult(int rtnCode) {
                ElvoNiaLog.e(ModuleConstants.IM_PUSH_TAG, "华为推送-->开启通知消息->enableReceiveNotifyMsg:end code=" + rtnCode);
            }
        });

        ElvoNiaLog.e(ModuleConstants.IM_PUSH_TAG, "华为推送-->关闭透传消息->enableReceiveNormalMsg:begin");
        // Pass-through messages are turned off, so pushes are received only as notifications; this
        // result code is likewise only logged.
        HMSAgent.Push.enableReceiveNormalMsg(false, new EnableReceiveNormalMsgHandler() {
            @Override
            public void onResult(int rtnCode) {
                ElvoNiaLog.e(ModuleConstants.IM_PUSH_TAG, "华为推送-->关闭透传消息->enableReceiveNormalMsg:end code=" + rtnCode);
            }
        });
    }
}
