package com.talriro.wypermitsdk.jsbridge;

import android.webkit.WebView;

/**
 * The page loading events of a BridgeWebView.
 */
public interface WebLoadListener {
    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onPageStarted(WebView view, String url);

    void onPageFinished(WebView view, String url);

    void onPageError(WebView view, String url);
}
