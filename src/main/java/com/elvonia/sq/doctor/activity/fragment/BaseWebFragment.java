package com.elvonia.sq.doctor.activity.fragment;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ixverel.bhc.base.ahnet.utils.ElvoniaStorageUtils;
import com.ixverel.bhc.base.web.BHCBaseWebViewClient;
import com.ixverel.bhc.base.web.BHCWebViewSettingHelper;

/**
 * Base of the fragments that show a web page, as BaseWebActivity is of the web screens: the
 * WebView's default settings, the default page client and the session and access-token cookies.
 */
public class BaseWebFragment extends BaseFragment {

    private static final String ACCESS_TOKEN_COOKIE = "accessToken";

    protected void webViewloadDefaultSettings(WebView view) {
        WebSettings settings = view.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAppCachePath(ElvoniaStorageUtils.getDiskCachePath_WebView(app));
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        view.requestFocus();
    }

    /** The page client: links the system handles (dial, mail, pay) leave the page; the bar, when given, shows while a page loads. */
    protected void setDefaultWebViewClient(WebView view, ProgressBar progressBar) {
        view.setWebViewClient(new BHCBaseWebViewClient(progressBar));
    }

    /** Gives the page at url the session cookie and the signed-in doctor's access token. */
    protected void addCookie(String url) {
        BHCWebViewSettingHelper.injectCookieAndAccessTokenCookie(ACCESS_TOKEN_COOKIE, url);
    }
}
