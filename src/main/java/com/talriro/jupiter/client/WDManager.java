/*
 * Public singleton entry point of an IM client: an init overload copies a caller's configuration
 * into a fresh WDConfigInner and hands it to BinderManager, and most later calls go through the
 * remote binder that BinderManager holds. Query methods check the binder first and return 0 or
 * null when it is missing or a RemoteException occurs. Callback methods wrap the caller's listener
 * in an ICallBack.Stub, and results reach the caller through mHandler posts or the inherited
 * callbackResult and callbackError helpers. Some init overload must run before setLoginInfo, which
 * reads mWDConfigInner and mContext. Listener registration is passed straight to BinderManager.
 */
package com.talriro.jupiter.client;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.talriro.jupiter.ICallBack;
import com.talriro.jupiter.bean.RunMode;
import com.talriro.jupiter.callback.ModuleCallBack;
import com.talriro.jupiter.callback.OnIMChannelStatusListener;
import com.talriro.jupiter.callback.OnIMMessageListener;
import com.talriro.jupiter.callback.OnIMSystemMessageListener;
import com.talriro.jupiter.callback.WDCallBack;
import com.talriro.jupiter.callback.room.OnIMRoomMessageListener;
import com.talriro.jupiter.constant.ChannelStatus;
import com.talriro.jupiter.constant.ErrorInfo;
import com.talriro.jupiter.response.LoginResponse;
import com.talriro.jupiter.response.OnlineUserResponse;
import com.talriro.jupiter.response.OperateResultResponse;
import com.talriro.jupiter.utils.StorageUtils;
import com.talriro.jupiter.utils.Utils;

/**
 * Description：IM入口类
 */
public class WDManager extends IManager {
    private static final String TAG = "WDManager";
    /**
     * Replaced by a new object on every init call and null before the first one; setLoginInfo
     * reads appId from it.
     */
    private WDConfigInner mWDConfigInner;
    /**
     * volatile is what makes the double-checked locking in getInstance sound, so no thread can see
     * a reference to a partly constructed instance.
     */
    private static volatile WDManager manager;
    /**
     * Set by init and used by setLoginInfo for the device id and app version; the WDConfiguration
     * path stores the application context, while the custom path stores the application object
     * itself.
     */
    private Context mContext;

    /**
     * The outer check skips locking once the instance exists; the inner check, made under the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    public static WDManager getInstance() {
        if (manager == null) {
            synchronized (WDManager.class) {
                if (manager == null) {
                    manager = new WDManager();
                }
            }
        }
        return manager;
    }

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private WDManager() {
    }

    /**
     * 初始化
     *
     * @param configuration WDConfiguration
     */
    public void init(WDConfiguration configuration) {

        // Defaults to RunMode.CollocationAll; the chain then adds a null ip, port 0, log level 0,
        // a null backupIp and normalServer true.
        init(configuration, RunMode.CollocationAll);

    }

    /**
     * 初始化
     *
     * @param configuration WDConfiguration
     * @param runMode       运行模式
     */
    public void init(WDConfiguration configuration, RunMode runMode) {

        // A null ip and port 0 go down to the seven-argument overload unchanged; this class never
        // replaces them with defaults.
        init(configuration, null, 0, runMode, 0);
    }


    /**
     * 初始化
     *
     * @param configuration WDConfiguration
     * @param ip            服务器地址
     * @param port          服务器端口号
     */
    @Deprecated
    public void init(WDConfiguration configuration, String ip, int port) {

        // Keeps the CollocationAll mode and log level 0 while taking the caller's ip and port.
        init(configuration, ip, port, RunMode.CollocationAll, 0);
    }


    /**
     * 自定义初始化，设置IP和Port
     *
     * @param configuration WDConfiguration
     * @param ip            服务器地址
     * @param port          服务器端口号
     * @param logLevel      日志打印等级
     * @param runMode       运行模式
     */
    @Deprecated
    public void init(WDConfiguration configuration, String ip, int port, RunMode runMode, int logLevel) {
        // Adds a null backup address.
        init(configuration, ip, port, runMode, logLevel, null);
    }

    /**
     * 初始化
     *
     * @param configuration WDConfiguration
     * @param ip            服务器地址
     * @param port          服务器端口号
     * @param logLevel      日志打印等级
     * @param runMode       运行模式
     * @param backupIp      备份地址
     */
    @Deprecated
    public void init(WDConfiguration configuration, String ip, int port, RunMode runMode, int logLevel, String backupIp) {
        // Adds normalServer true, which reaches both deployNormalServer and setDeviceResourceId.
        init(configuration, ip, port, runMode, logLevel, backupIp, true);
    }

    /**
     * 初始化
     *
     * @param configuration WDConfiguration
     * @param ip            服务器地址
     * @param port          服务器端口号
     * @param logLevel      日志打印等级
     * @param runMode       运行模式
     * @param backupIp      备份地址
     */
    @Deprecated
    public void init(WDConfiguration configuration, String ip, int port, RunMode runMode, int logLevel, String backupIp, boolean normalServer) {

        //配置参数检测
        if (configuration.application == null) {
            // The checks run in the order application, appKey, appId, and the first one missing
            // throws; appSecret is not checked and may be null.
            throw new NullPointerException("config.application can not be null");
        }

        if (configuration.appKey == null) {
            throw new NullPointerException("config.appKey can not be null");
        }

        if (configuration.appId == null) {
            throw new NullPointerException("config.appId can not be null");
        }

        // Building a new object means a second init discards every earlier setting instead of
        // merging with it.
        mWDConfigInner = new WDConfigInner();

        mWDConfigInner.appSecret = configuration.appSecret;
        mWDConfigInner.appKey = configuration.appKey;
        mWDConfigInner.appId = configuration.appId;
        mWDConfigInner.application = configuration.application;
        // The log path always comes from StorageUtils here; only the custom overload lets the
        // caller choose it.
        mWDConfigInner.logFilePath = StorageUtils.getLogFilePath(configuration.application.getApplicationContext());
        mWDConfigInner.logLevel = logLevel;
        // The prefix is fixed in this path, while the custom overload uses its own value unless
        // that value is null.
        mWDConfigInner.namePrefix = "exampleim";
        // Only the enum's ordinal is passed on, so reordering the RunMode constants changes what
        // the remote side receives; a null runMode throws here.
        mWDConfigInner.runMode = runMode.ordinal();
        // The timeout is fixed at 15000 in this path.
        mWDConfigInner.timeout = 15000;
        mWDConfigInner.ip = ip;
        mWDConfigInner.port = port;
        mWDConfigInner.backupIp = backupIp;
        mWDConfigInner.deployNormalServer = normalServer;
        // appId and normalServer are passed in directly, so this call does not rely on the fields
        // assigned above it.
        mWDConfigInner.setDeviceResourceId(configuration.application, configuration.appId, normalServer);
        // Device login is always off (0) in this path; only the custom overload can set it.
        mWDConfigInner.enableDeviceLogin = 0;

        // mContext is assigned before BinderManager is initialised, so it is already set when
        // setLoginInfo runs after init.
        mContext = configuration.application.getApplicationContext();
        // This runs last so that BinderManager receives the fully filled config.
        BinderManager.getInstance().init(mWDConfigInner);
    }

    /**
     * 自定义初始化
     *
     * @param configuration WDCustomConfiguration
     */
    public void init(WDCustomConfiguration configuration) {

        //配置参数检测
        if (configuration.application == null) {
            throw new NullPointerException("config.application can not be null");
        }

        if (configuration.appKey == null) {
            throw new NullPointerException("config.appKey can not be null");
        }

        if (configuration.appId == null) {
            throw new NullPointerException("config.appId can not be null");
        }


        // Same validation as the WDConfiguration overload, but more of the fields come from the
        // caller here.
        mWDConfigInner = new WDConfigInner();

        mWDConfigInner.appSecret = configuration.appSecret;
        mWDConfigInner.appKey = configuration.appKey;
        mWDConfigInner.application = configuration.application;
        // Only null falls back to the StorageUtils path; an empty string is kept as given.
        mWDConfigInner.logFilePath = configuration.logFilePath == null ? StorageUtils.getLogFilePath(configuration.application.getApplicationContext()) : configuration.logFilePath;
        mWDConfigInner.logLevel = configuration.logLevel;
        // A null prefix becomes the same default used by the other overload; an empty prefix is
        // kept.
        mWDConfigInner.namePrefix = configuration.namePrefix == null ? "exampleim" : configuration.namePrefix;
        // A null runMode in the custom configuration throws here.
        mWDConfigInner.runMode = configuration.runMode.ordinal();
        // Zero means use the default, so timeOut 0 gives 15000 and 5000 gives 5000; a negative
        // value is passed through unchanged.
        mWDConfigInner.timeout = configuration.timeOut == 0 ? 15000 : configuration.timeOut;
        mWDConfigInner.appId = configuration.appId;
        mWDConfigInner.ip = configuration.ip;
        mWDConfigInner.port = configuration.port;
        mWDConfigInner.backupIp = configuration.backupIp;
        mWDConfigInner.monitorServer = configuration.monitorServer;
        mWDConfigInner.echatApiServer = configuration.echatApiServer;
        mWDConfigInner.reportServer = configuration.reportServer;
        mWDConfigInner.fileLoadServer = configuration.fileLoadServer;
        mWDConfigInner.fileRequestServer = configuration.fileRequestServer;
        // Server addresses and the signing key are copied only in this path; the WDConfiguration
        // path leaves them unset.
        mWDConfigInner.kanoSignKey = configuration.kanoSignKey;
        mWDConfigInner.deployNormalServer = configuration.deployNormalServer;
        mWDConfigInner.setDeviceResourceId(configuration.application, configuration.appId, configuration.deployNormalServer);
        mWDConfigInner.enableDeviceLogin = configuration.enableDeviceLogin;
        mWDConfigInner.enableReportActivityState = configuration.enableReportActivityState;

        // The application itself is stored, not its getApplicationContext.
        mContext = configuration.application;
        BinderManager.getInstance().init(mWDConfigInner);
    }

    /**
     * 获取设备唯一标识
     * @return 设备id
     */
    public String getDeviceUniqueId(Context context){
        // Needs neither init nor the binder, because it reads through Utils with the context it is
        // given.
        return Utils.getDeviceID(context);
    }

    /**
     * 设置设备唯一标识
     */
    public void setDeviceUniqueId(Context context, String deviceId){
        // Writes through Utils with the given context; setLoginInfo later reads the id from
        // mContext.
        Utils.setDeviceID(context, deviceId);
    }

    /**
     * 获取以服务器时间作为参考的当前时间。
     *
     * @return 服务器的当前时间
     */
    public long getAndUpdateTimeFromServer() {
        // A missing binder and a RemoteException both return 0, so a caller cannot tell the two
        // failures apart.
        if (!BinderManager.getInstance().checkBinder()) {
            Log.e(TAG, "getAndUpdateTimeFromServer Binder is null");
            return 0;
        }
        try {
            return BinderManager.getInstance().getBinder().getAndUpdateTimeFromServer();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Reached only after a RemoteException.
        return 0;
    }

    /**
     * 重连
     *
     * @param delay 延迟重连时间
     */
    public void linkSting(int delay) {
        // Without a binder the reconnect request is only logged and dropped.
        if (!BinderManager.getInstance().checkBinder()) {
            Log.e(TAG, "linkSting Binder is null");
            return;
        }
        try {
            // The delay is passed to the remote side unchanged.
            BinderManager.getInstance().getBinder().linkSting(delay);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前连接状态 详情参见 @Link{com.talriro.jupiter.constant.ChannelStatus}
     *
     * @return 连接状态码
     */
    public ChannelStatus getCurrentChannelStatus() {
        // Returns null only when there is no binder; after a RemoteException it returns a status
        // instead.
        if (!BinderManager.getInstance().checkBinder()) {
            Log.e(TAG, "getCurrentChannelStatus Binder is null");
            return null;
        }
        // Stays 0 if the remote call throws, so the method then returns whatever ChannelStatus
        // maps 0 to.
        int status = 0;
        try {
            status = BinderManager.getInstance().getBinder().getCurrentChannelStatus();

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ChannelStatus.getChannelStatusByVal(status);
    }

    /**
     * 注册信息
     *
     * @param userId 用户id
     * @param token  认证token
     */
    public void setLoginInfo(String userId, String token) {
        // Both early returns are silent and have no log, unlike the other binder checks.
        try {
            if (!BinderManager.getInstance().checkBinder()) {
                return;
            }
            // TextUtils.isEmpty treats null and "" alike, so either value skips registration.
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
                return;
            }
            // appId comes from mWDConfigInner, and the device id and app version come from
            // mContext, so an init overload must have run first.
            BinderManager.getInstance().getBinder().setLoginInfo(userId, token, mWDConfigInner.appId, Utils.getDeviceID(mContext), Utils.getAppVersion(mContext));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录接口
     *
     * @param userId     登录id
     * @param token      认证token
     * @param isReLogin  是否重新登录
     * @param myCallBack 登录回调监听
     */
    public void login(final String userId, final String token, final boolean isReLogin, final ModuleCallBack<LoginResponse> myCallBack) {
        // A missing binder is reported through callbackError. A blank userId or token returns
        // without ever invoking myCallBack.
        try {
            if (!BinderManager.getInstance().checkBinder()) {
                callbackError(myCallBack);
                return;
            }
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
                return;
            }

            // The Stub's callback is invoked from outside the caller's thread; the result is
            // parsed there and delivery is posted to mHandler.
            BinderManager.getInstance().getBinder().login(userId, token, isReLogin, new ICallBack.Stub() {
                @Override
                public void callback(final String result) throws RemoteException {

                    Log.d(TAG, "login >>> " + result);
                    // The result is parsed before it is checked for emptiness; an empty result
                    // never reaches the caller as a success.
                    final LoginResponse mLoginResponse = mGson.fromJson(result, LoginResponse.class);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (myCallBack != null) {
                                // A null or empty result reports REQUEST_FAILED; any other result
                                // is delivered as a success with the parsed response.
                                if(TextUtils.isEmpty(result)){
                                    myCallBack.onModuleCallBackFailed(ErrorInfo.REQUEST_FAILED.getErrorCode(), ErrorInfo.REQUEST_FAILED.getErrorMsg());
                                }else{
                                    myCallBack.onModuleCallBackSuccess(mLoginResponse);
                                }
                            }
                        }
                    });
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            // The failure is posted to mHandler, so it reaches myCallBack on the same thread as
            // the remote results.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (myCallBack != null) {
                        myCallBack.onModuleCallBackFailed(ErrorInfo.REMOTE_CONN_FAILED.getErrorCode(), ErrorInfo.REMOTE_CONN_FAILED.getErrorMsg());
                    }
                }
            });
        }
    }

    /**
     * 退出IM SDK
     */
    public void unInit() {
        // Teardown is left entirely to BinderManager.
        BinderManager.getInstance().unInit();
    }

    /**
     * 获取当前登录id
     */
    public String getCurrentUserId() {
        if (!BinderManager.getInstance().checkBinder()) {
            Log.e(TAG, "getCurrentUserId Binder is null");
            return null;
        }
        String result = null;
        try {
            // Whatever the remote side returns is passed through, so null can also mean no user is
            // set.
            result = BinderManager.getInstance().getBinder().getCurrentUserId();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.e(TAG, "getCurrentUserId RemoteException");
            return null;
        }
        return result;
    }

    /**
     * 获取当前认证token
     */
    public String getCurrentToken() {
        // Same contract as getCurrentUserId: null when there is no binder, when the remote call
        // fails, or when the remote side returns null.
        if (!BinderManager.getInstance().checkBinder()) {
            Log.e(TAG, "getCurrentUserId Binder is null");
            return null;
        }
        String result = null;
        try {
            result = BinderManager.getInstance().getBinder().getCurrentToken();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.e(TAG, "getCurrentUserId RemoteException");
            return null;
        }
        return result;
    }

    /**
     * 注销
     */
    public void logout() {
        // Uses the checkBinder overload with a null callback, so a missing binder has nobody to
        // notify.
        if (!BinderManager.getInstance().checkBinder(null)) {
            return;
        }
        try {
            BinderManager.getInstance().getBinder().logout(new ICallBack.Stub() {
                @Override
                public void callback(String result) throws RemoteException {
                    // The remote result is ignored; the process is killed whatever logout
                    // reported.
                    BinderManager.getInstance().killJupiterProcess();
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注销
     *
     * @param callBack 回调监听
     */
    public void logout(final ModuleCallBack<OperateResultResponse> callBack) {
        // A missing binder reports through callbackError, so callBack always hears back in this
        // case.
        if (!BinderManager.getInstance().checkBinder()) {
            callbackError(callBack);
            return;
        }
        try {
            BinderManager.getInstance().getBinder().logout(new ICallBack.Stub() {
                @Override
                public void callback(String result) throws RemoteException {
                    Log.d(TAG, "logout result[" + result + "]");
                    // The process is killed before the result is forwarded to callBack.
                    BinderManager.getInstance().killJupiterProcess();
                    callbackResult(callBack, result, OperateResultResponse.class);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            // The remote-call failure reports through callbackError, as a missing binder does.
            callbackError(callBack);
        }
    }

    /**
     * 通过服务器API获取某一个用户是否在线
     * @param userId 用户编号
     * @param accessKey app密钥
     * @param appId appId
     * @param callBack 回调监听
     */
    public void getUserIsOnlineFromHttp(final Long userId, String accessKey, String appId, final ModuleCallBack<OnlineUserResponse> callBack){
        // A missing binder is reported through callbackError. A null userId returns without
        // invoking callBack.
        if(!checkBinder()){
            callbackError(callBack);
            return;
        }
        if(userId == null){
            return;
        }

        // Null accessKey and appId are replaced with empty strings before the remote call.
        if(accessKey == null){
            accessKey = "";
        }

        if(appId == null){
            appId = "";
        }

        try {
            Log.d(TAG, "getUserIsOnlineFromHttp userId  >>> " + userId);
            BinderManager.getInstance().getBinder().getUserIsOnlineFromHttp(userId, accessKey, appId, new ICallBack.Stub() {
                @Override
                public void callback(String result) throws RemoteException {
                    Log.d(TAG, "getUserIsOnlineFromHttp result[" + result + "]");
                    // The raw result is handed to callbackResult, which turns it into an
                    // OnlineUserResponse for callBack.
                    callbackResult(callBack, result, OnlineUserResponse.class);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callbackError(callBack);
        }
    }

    /**
     * 注销
     *
     * @param callBack 回调监听
     */
    @Deprecated
    public void logout(final WDCallBack callBack) {
        // checkBinder receives callBack here, so how callBack learns about a missing binder is
        // decided in BinderManager.
        if (!BinderManager.getInstance().checkBinder(callBack)) {
            return;
        }
        try {
            BinderManager.getInstance().getBinder().logout(new ICallBack.Stub() {
                @Override
                public void callback(String result) throws RemoteException {
                    Log.d(TAG, "logout result[" + result + "]");
                    BinderManager.getInstance().killJupiterProcess();
                    // The success callback runs after killJupiterProcess, as in the ModuleCallBack
                    // overload.
                    wdCallBackSuccess(callBack, result);

                }
            });
        } catch (RemoteException e) {
            // A remote failure here is printed and goes to callBack's onError.
            e.printStackTrace();
            if (callBack != null) {
                callBack.onError(e);
            }
        }
    }

    /**
     * 增加系统消息回调
     *
     * @param listener OnIMSystemMessageListener
     */
    public void addSystemMessageListener(OnIMSystemMessageListener listener) {
        // Registration goes to BinderManager, so it does not depend on the binder being connected.
        BinderManager.getInstance().addSystemMessageListener(listener);
    }

    /**
     * 移除系统消息回调
     *
     * @param listener OnIMSystemMessageListener
     */
    public boolean removeSystemMessageListener(OnIMSystemMessageListener listener) {
        // Returns BinderManager's answer as to whether the listener was removed.
        return BinderManager.getInstance().removeSystemMessageListener(listener);
    }

    /**
     * 增加信息回调
     *
     * @param listener OnIMMessageListener
     */
    public void addChatMessageListener(OnIMMessageListener listener) {
        BinderManager.getInstance().addMessageListener(listener);
    }

    /**
     * 移除消息回调
     *
     * @param listener OnIMMessageListener
     */
    public boolean removeChatMessageListener(OnIMMessageListener listener) {
        return BinderManager.getInstance().removeMessageListener(listener);
    }

    /**
     * This overload and the room-message one share a name; Java picks the overload from the
     * listener type.
     */
    public void addChannelStatusListener(OnIMChannelStatusListener listener) {
        BinderManager.getInstance().addChannelStatusListener(listener);
    }

    public boolean removeChannelStatusListener(OnIMChannelStatusListener listener) {
        return BinderManager.getInstance().removeChannelStatusListener(listener);
    }

    /**
     * 增加房间信息回调
     * CM房间和IM房间回调都在这个
     *
     * @param listener OnIMRoomMessageListener
     */
    public void addChannelStatusListener(OnIMRoomMessageListener listener) {
        // Despite its name, this overload registers a room message listener.
        BinderManager.getInstance().addRoomMessageListener(listener);
    }

    /**
     * 移除CM房间和IM房间回调
     *
     * @param listener OnIMRoomMessageListener
     */
    public boolean removeChannelStatusListener(OnIMRoomMessageListener listener) {
        // Removes only room message listeners and returns BinderManager's result.
        return BinderManager.getInstance().removeRoomMessageListener(listener);
    }


    /**
     * 移除所有监听
     */
    public void removeAllListeners() {
        // BinderManager decides which listener lists are cleared.
        BinderManager.getInstance().removeAllListeners();
    }

    /**
     * 工厂模式 测试用 此方法会杀掉Jupiter所在进程
     *
     * @param configuration 初始化配置
     * @param ip            服务器ip
     * @param port          端口号
     */
    public void factoryMode(WDConfiguration configuration, String ip, int port) {
        // Logs the ip and port at error level, so they appear even where debug logging is
        // filtered.
        Log.e(TAG, "工厂模式   >>>> ip:" + ip + " >>> port:" + port);
        // Passes an empty backup address instead of null; normalServer becomes true through the
        // chain.
        init(configuration, ip, port, RunMode.CollocationAll, 0, "");
        // The process is killed right after BinderManager is initialised with the new config.
        BinderManager.getInstance().killJupiterProcess();
    }

    /**
     * 工厂模式 测试用 此方法会杀掉Jupiter所在进程
     *
     * @param configuration 初始化配置
     */
    public void factoryMode(WDCustomConfiguration configuration) {
        Log.e(TAG, "工厂模式   >>>>" + configuration.toString());
        // Runs the custom init and then kills the process, the same steps as the other factoryMode
        // overload.
        init(configuration);
        BinderManager.getInstance().killJupiterProcess();
    }
}
