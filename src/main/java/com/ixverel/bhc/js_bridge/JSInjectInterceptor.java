package com.ixverel.bhc.js_bridge;

import android.webkit.WebView;

/**
 * description：js注入拦截接口
 */
public interface JSInjectInterceptor {
    // 返回：true代表要拦截（不注入js），false代表不拦截
    boolean intercept(WebView view, String url);
}
