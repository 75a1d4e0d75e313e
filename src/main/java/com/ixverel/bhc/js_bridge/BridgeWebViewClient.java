/*
 * Tracks whether the bridge script is active on the current page of a BridgeWebView and routes
 * bridge URLs back to that view. Each page start clears the bridged flag. On page finish, the
 * globally set JSInjectInterceptor decides whether the local script is loaded, and then the queued
 * startup messages are dispatched once. URLs with the wvjbscheme prefix are consumed rather than
 * navigated.
 */
package com.ixverel.bhc.js_bridge;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;

public class BridgeWebViewClient extends AbsWebViewClient {
    private static final String TAG = "BridgeWebViewClient";
    private BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        webView.bridged = false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true cancels the load, so a null URL is never navigated.
        if (null == url) {
            return true;
        }
        url = BridgeUtil.URLDecode(url);
        if (url.startsWith("wvjbscheme://return/")) { // 如果是返回数据
            webView.handlerReturnData(url);
            return true;
        } else if (url.startsWith("wvjbscheme://")) {
            webView.flushMessageQueue();
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        /**注入js*/
        JSInjectInterceptor jsInjectInterceptor = JSInjectManager.getInstance().getJSInjectInterceptor();
        // With no interceptor set, bridged stays false and nothing is injected.
        webView.bridged = null != jsInjectInterceptor && !jsInjectInterceptor.intercept(view, url);
        if (webView.bridged) {
            Log.i(TAG, "要加载的域名在域名白名单中，开始进行js注入。---url:" + url);
            BridgeUtil.webViewLoadLocalJs(view);
            if (webView.getStartupMessage() != null) {
                for (Message m : webView.getStartupMessage()) {
                    webView.dispatchMessage(m);
                }
                // Clearing the queue stops later page finishes from replaying the same startup
                // messages.
                webView.setStartupMessage(null);
            }
            return;
        }
        Log.i(TAG, "要加载的域名不在域名白名单中，不进行js注入。---url:" + url);
    }

}
