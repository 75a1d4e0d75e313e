/*
 * Configures a BridgeWebView for bridge pages and manages its cookies, page loads and teardown
 * through static methods. injectDefaultSetting is meant to run once per page before loadUrl: it
 * turns on JavaScript, DOM storage, an app cache and form saving, then attaches the native handler
 * BHCUsualBridgeHandler and a progress-bar client. injectCookie copies the app cookie store's
 * string into the WebView cookie jar for a URL, and onDestroy releases bridge registrations before
 * the shared WebView cleanup.
 */
package com.ixverel.bhc.base.web.js_bridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import com.ixverel.bhc.base.ahcookie.ElvoniaCookieStore;
import com.ixverel.bhc.base.ahnet.utils.ElvoniaStorageUtils;
import com.ixverel.bhc.base.utils.BHCAndroidBug5497Workaround;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCWebViewUtils;
import com.ixverel.bhc.base.web.BHCWebViewSettingHelper;
import com.ixverel.bhc.js_bridge.BridgeWebView;

import io.reactivex.internal.functions.ObjectHelper;

/**
 * 注入默认的js桥配置相关Helper
 */
public class BHCBridgeWebViewSettingHelper {

    private static volatile BHCBridgeWebViewSettingHelper mInstance;

    /**
     * Double-checked locking on the volatile field builds one instance on first use; the private
     * constructor stops any other instance from being made.
     */
    public static BHCBridgeWebViewSettingHelper getInstance() {
        if (mInstance == null) {
            synchronized (BHCBridgeWebViewSettingHelper.class) {
                if (mInstance == null) {
                    mInstance = new BHCBridgeWebViewSettingHelper();
                }
            }
        }
        return mInstance;
    }

    private BHCBridgeWebViewSettingHelper() {

    }

    /**
     * js桥默认setting方法
     */
    @SuppressLint("JavascriptInterface")
    public static void injectDefaultSetting(Activity activity, BridgeWebView webView, ProgressBar progressBar) {
        // Fails fast with the given message, before any setting is touched, so a null argument
        // never leaves a half-configured view.
        ObjectHelper.requireNonNull(activity, "param activity can not be null!");
        ObjectHelper.requireNonNull(webView, "param webView can not be null!");

        //软键盘Bug解决
        BHCAndroidBug5497Workaround.assistActivity(activity);

        //禁止缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 开启DOM storage及应用缓存
        webView.getSettings().setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes, an 8 MiB cap for the application cache.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        // The cache directory comes from the application context, not the activity, so the same
        // path is used for every page.
        String diskCachePath_WebView = ElvoniaStorageUtils.getDiskCachePath_WebView(BHCAppHolder.getApp());
        webView.getSettings().setAppCachePath(diskCachePath_WebView);

        // File access and the app cache are switched on together with the cache path set just
        // above.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        // 启用js，设置默认编码为utf-8
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        //是否可以自动弹出新的窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //窄列布局
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置窗口自适应
        webView.getSettings().setUseWideViewPort(true);
        //设置标准宽度显示
        webView.getSettings().setLoadWithOverviewMode(true);

        // 保存密码及表单数据
        webView.getSettings().setSavePassword(true);
        // View-level settings follow; the bridge handler and client are attached last, after all
        // WebSettings are in place.
        webView.getSettings().setSaveFormData(true);

        // 禁止过度滚动
        webView.setOverScrollMode(BridgeWebView.OVER_SCROLL_NEVER);
        // 获取触点焦点
        webView.requestFocus();
        // js桥初始化
        webView.setDefaultHandler(new BHCUsualBridgeHandler());
        /*监听生命周期*/
        webView.addAbsWebViewClient(new BHCProgressBarWebViewClient(progressBar));
    }

    /**
     * 注入cookie
     */
    public static void injectCookie(final String url) {
        // A blank URL returns at once, so no session cookies are removed and nothing is synced.
        if (BHCStringUtils.isBlank(url)) {
            return;
        }

        // createInstance must run before the CookieSyncManager.getInstance() call below, which
        // throws if no instance exists.
        CookieSyncManager.createInstance(BHCAppHolder.getApp());
        CookieManager cookieManager = CookieManager.getInstance();
        // Session cookies are dropped first so that the store's cookie string set next is not
        // mixed with cookies left from an earlier session.
        cookieManager.removeSessionCookie();
        //同步cookie
        cookieManager.setCookie(url, ElvoniaCookieStore.getInstance().getCookie());
        // sync flushes the cookie just set so the page loaded afterwards sends it.
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 同步cookie及accessToken cookie
     */
    public static void injectCookieAndAccessTokenCookie(String cookieName,final String url) {
        // Delegates wholly to the shared non-bridge helper, so cookie-name handling lives there.
        BHCWebViewSettingHelper.injectCookieAndAccessTokenCookie(cookieName, url);
    }

    /**
     * webView加载url
     */
    public static void loadUrl(BridgeWebView webView, String loadUrl) {
        ObjectHelper.requireNonNull(webView, "param webView can not be null!");
        ObjectHelper.requireNonNull(loadUrl, "param loadUrl can not be null!");
        // Runs the shared WebView utility on this view before the load starts, so it applies to
        // the page being requested.
        BHCWebViewUtils.removeSystemJsBug(webView);
        webView.loadUrl(loadUrl);
    }

    /**
     * webView销毁，页面退出时调用
     */
    public static void onDestroy(BridgeWebView webView) {
        if (webView != null) {
            // Bridge handlers are unregistered before the shared destroy runs; a null view makes
            // the call a no-op.
            webView.unregisterAll();
            BHCWebViewSettingHelper.onDestroy(webView);
        }
    }

}
