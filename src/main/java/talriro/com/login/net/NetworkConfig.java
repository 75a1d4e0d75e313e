/*
 * Static setup entry point. init builds both server clients from one RequestConfig and registers
 * ActivityRequestManager for activity lifecycle events, and the other methods write shared NetLog
 * fields or install the singleton handlers.
 */
package talriro.com.login.net;

import android.app.Application;

import talriro.com.login.callback.LoginCallback;
import talriro.com.login.callback.ResponseCallback;

public class NetworkConfig {
    public static void init(Application application, RequestConfig config) {
        // Must run before any request is sent, because OkHttpServerClient.getInstance throws until
        // then.
        OkHttpServerClient.init(config);
        CompatibilityServerClient.init(config);
        application.registerActivityLifecycleCallbacks(ActivityRequestManager.getInstance());
    }

    public static void setJsonCallback(ResponseCallback listener) {
        LoginRetryHandler.init(listener);
    }

    public static void setLoginListener(LoginCallback listener) {
        LoginListenerProxy.init(listener);
    }

    public static void setBaseUrl(String jkApiServerURL) {
        NetLog.serverUrl = jkApiServerURL;
    }

    public static void setDebug(boolean isDebug) {
        NetLog.debugEnabled = isDebug;
    }

    /**
     * Affects only requests created afterwards, because BaseRequest2 copies this flag into
     * needRetry when it is constructed.
     */
    public static void setDefaultNeedRetry(boolean needRetry) {
        NetLog.logEnabled = needRetry;
    }
}
