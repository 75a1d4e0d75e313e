package com.ixverel.bhc.base.utils;

import android.webkit.WebView;

public class BHCWebViewUtils {

    /**
     * Takes away the JavaScript interfaces that old system WebViews add on their own and that
     * pages could reach.
     */
    public static void removeSystemJsBug(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }
}
