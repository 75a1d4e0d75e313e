/*
 * Static helpers that prepare, load and tear down WebViews. They apply a common settings bundle
 * with JavaScript enabled and a bridge object exposed as window.obj. They also copy cookies from
 * the app's cookie store into the WebView cookie manager, wrap loadUrl and run the destroy
 * routine. The singleton holds no state, and every helper is static and can be called without it.
 * Cookie injection has to come before loadUrl, and onDestroy belongs at the end of the view's
 * life.
 */
package com.ixverel.bhc.base.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixverel.bhc.base.ahcookie.ElvoniaCookieStore;
import com.ixverel.bhc.base.ahnet.utils.ElvoniaStorageUtils;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAndroidBug5497Workaround;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCWebViewUtils;

import io.reactivex.internal.functions.ObjectHelper;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class BHCWebViewSettingHelper {
    /**
     * volatile together with the second null check inside the lock means at most one instance is
     * created, and every thread sees it fully built.
     */
    private static volatile BHCWebViewSettingHelper mInstance = null;

    public static BHCWebViewSettingHelper getInstance() {
        if (mInstance == null) {
            synchronized (BHCWebViewSettingHelper.class) {
                if (mInstance == null) {
                    mInstance = new BHCWebViewSettingHelper();
                }
            }
        }

        return mInstance;
    }

    private BHCWebViewSettingHelper(){

    }

    /**
     * webview的通用配置
     *
     * @param activity
     * @param webView       WebView的实例
     * @param jsInterface   WebView的js接口对象，不能为空
     */
    @SuppressLint("JavascriptInterface")
    public static void injectDefaultSetting(Activity activity, WebView webView, final Object jsInterface) {
        // All three arguments are required; a null throws before any setting is changed.
        ObjectHelper.requireNonNull(activity, "param activity can not be null!");
        ObjectHelper.requireNonNull(webView, "param webView can not be null!");
        ObjectHelper.requireNonNull(jsInterface, "param mapping object can not be null!");

        BHCAndroidBug5497Workaround.assistActivity(activity);
        // Nothing is served from the HTTP cache, so each load goes to the network. DOM storage and
        // an 8 MB (8 * 1024 * 1024 bytes) application cache in the app's WebView cache directory
        // stay enabled.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = ElvoniaStorageUtils.getDiskCachePath_WebView(BHCAppHolder.getApp());
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        // Pages may open windows from script. Wide viewport with overview mode fits wide pages to
        // the screen width.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(true);
        webView.getSettings().setSaveFormData(true);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        //优点是 会让本来dom不能获取焦点 变成可获取焦点, 获取焦点后 也许能 让软键盘弹起
        webView.requestFocus();
        //为JS提供接口，JS 通过 window.obj.xxx 来调用
        webView.addJavascriptInterface(jsInterface, "obj");
    }

    /**
     * 注入cookie
     * @param targetUrl 注入的目标url
     */
    public static void injectCookie(final String targetUrl) {
        // Blank URLs are ignored. All session cookies are removed before the stored cookie string
        // is set for the URL, so cookies from an earlier session are not mixed in. sync then
        // flushes the change.
        if (BHCStringUtils.isBlank(targetUrl)) return;
        // 必须放在初始化WebView和loadUrl之前
        CookieSyncManager.createInstance(BHCAppHolder.getApp());
        CookieManager cookieManager = CookieManager.getInstance();
        //清除原有Cookie(session)
        cookieManager.removeSessionCookie();

        // 设置Cookie
        cookieManager.setCookie(targetUrl, ElvoniaCookieStore.getInstance().getCookie());
        ElvoNiaLog.e("--web-cookie-www-", "cookie injected");
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 注入cookie和access token cookie
     * @param accessTokenCookie 注入的accessToken cookie key
     * @param targetUrl 注入的目标url
     */
    public static void injectCookieAndAccessTokenCookie(String accessTokenCookie,final String targetUrl) {
        // Sets the first stored cookie, then adds a cookie named accessTokenCookie that carries
        // the account token. It copies the first cookie's expiry and secure flag and is scoped to
        // the target host with path /. If there is no stored cookie, session cookies are still
        // cleared but nothing is set and sync is skipped. Any exception is logged and stops the
        // rest of the injection.
        try {
            if (BHCStringUtils.isBlank(targetUrl)) return;
            // 必须放在初始化WebView和loadUrl之前
            CookieSyncManager.createInstance(BHCAppHolder.getApp());
            CookieManager cookieManager = CookieManager.getInstance();
            //清除原有Cookie(session)
            cookieManager.removeSessionCookie();

            final Cookie firstCookie = ElvoniaCookieStore.getInstance().getCookieRaw();
            if (firstCookie == null) return;
            // 设置Cookie
            cookieManager.setCookie(targetUrl, firstCookie.toString());

            final String token = AccountServiceManager.getInstance().getToken();

            // Token
            Cookie.Builder builder = new Cookie.Builder()
                    .name(accessTokenCookie)
                    .value(token)
                    .expiresAt(firstCookie.expiresAt())
                    .domain(HttpUrl.parse(targetUrl).host())
                    .path("/");
            // The token cookie is marked secure only when the stored cookie is.
            if (firstCookie.secure()) {
                builder.secure();
            }
            cookieManager.setCookie(targetUrl, builder.build().toString());

            CookieSyncManager.getInstance().sync();
        } catch (Exception ex) {
            ElvoNiaLog.logException(ex);
        }
    }

    /**
     * 加载Url之前删除系统bug标识
     * @param webView   WebView的实例
     * @param loadUrl   进行加载的url
     */
    public static void loadUrl(WebView webView, String loadUrl) {
        // Both arguments are required, and BHCWebViewUtils.removeSystemJsBug runs on the view
        // before the load starts.
        ObjectHelper.requireNonNull(webView, "param webView can not be null!");
        ObjectHelper.requireNonNull(loadUrl, "param loadUrl can not be null!");
        BHCWebViewUtils.removeSystemJsBug(webView);
        webView.loadUrl(loadUrl);
    }

    /**
     * 页面销毁,防止出现异常或者内存泄漏
     * @param webView WebView的实例
     */
    public static void onDestroy(WebView webView) {
        // Null is ignored. The view is first detached from its parent, then its children are
        // removed, and only then is it destroyed. Failures are logged, not thrown, so screen
        // teardown goes on.
        if (webView != null) {
            try {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }

                webView.removeAllViews();
                webView.destroy();
            }catch (Exception ex) {
                ElvoNiaLog.logException(ex);
            }
        }
    }
}
