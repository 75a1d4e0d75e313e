/*
 * Holds one process-wide entry object for the login UI. init stores the Application, registers the
 * credentials and debug flags with WYLoginManger, and then parses the asset configuration into a
 * WYUnifileLoginConfig that getLoginConfig returns. Logout and token refresh go straight to
 * WYLoginManger, and startLoginSDK opens WYLoginViewImpl from the caller's activity. init must run
 * first, because the application and config fields stay null until it does.
 */
package talriro.com.lib_ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import talriro.com.lib_ui.config.LoginConfigParser;
import talriro.com.lib_ui.config.WYUnifileLoginConfig;
import talriro.com.lib_ui.ui.login.WYLoginViewImpl;
import talriro.com.login.manager.WYLoginManger;
import talriro.com.login.open.callback.WYLoginCallBackListener;
import talriro.com.login.open.callback.WYLogoutCallBackListener;
import talriro.com.login.open.callback.WYRefreshTokenCallBackListener;

public class WYLoginSDK {
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static WYLoginSDK loginSDK = new WYLoginSDK();
    private Application application;

    public static WYLoginSDK getInstance() {
        return loginSDK;
    }

    /**
     * Null until init runs; each init call replaces it with a newly parsed config.
     */
    private WYUnifileLoginConfig loginConfig;
    private WYLoginCallBackListener listener;

    public Application getApplication() {
        return application;
    }

    public WYLoginCallBackListener getListener() {
        return listener;
    }

    /**
     * 注册通用登录SDK，建议在application中进行注册
     *
     * @param application
     * @param appId
     * @param appKey
     * @param appSecret
     */
    public WYLoginSDK init(Application application, String appId, String appKey, String appSecret) {
        return init(application, appId, appKey, appSecret, false);
    }

    public WYLoginSDK init(Application application, String appId, String appKey, String appSecret, boolean isConfigDebug) {
        // Passes false for the final flag.
        return init(application, appId, appKey, appSecret, isConfigDebug, false);
    }

    /**
     * @param application
     * @param appId
     * @param appKey
     * @param appSecret
     * @param isConfigDebug
     * @param isDebuger
     * @return
     */
    public WYLoginSDK init(Application application, String appId, String appKey, String appSecret, boolean isConfigDebug, boolean isDebuger) {
        // Stored before parsing because the parser opens the asset file through getApplication;
        // swapping the two steps would read a null application on the first init.
        this.application = application;
        //进行SDK注册
        WYLoginManger.getInstance().registSDK(application, appId, appKey, appSecret, isConfigDebug, isDebuger);
        //解析XML
        loginConfig = LoginConfigParser.parseLoginConfiguration();
        // Returns this so a call such as setListener can be chained after init.
        return this;
    }

    /**
    * @Description: 登出
    */
    public void logout(WYLogoutCallBackListener logoutCallBackListener) {
        // Logs out without forcing.
        logout(false, logoutCallBackListener);
    }

    public void logout(boolean forceLogout, WYLogoutCallBackListener logoutCallBackListener) {
        WYLoginManger.getInstance().logout(forceLogout, logoutCallBackListener);

    }

    /**
     * 刷新token
     */
    public void refreshToken(WYRefreshTokenCallBackListener callback) {

        WYLoginManger.getInstance().refreshToken(callback);
    }

    public void setListener(WYLoginCallBackListener listener) {
        this.listener = listener;
    }

    public WYUnifileLoginConfig getLoginConfig() {
        return loginConfig;
    }

    public void startLoginSDK(Activity activity) {

        // No extras are put on the intent.
        Intent intent = new Intent(activity, WYLoginViewImpl.class);
        activity.startActivity(intent);
    }

}
