package com.ixverel.bhc.js_bridge;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * One link of ChainWebViewClient. The error callbacks do nothing unless overridden;
 * onReceivedSslError returns true when this client has handled the error.
 */
public abstract class AbsWebViewClient {

    public abstract void onPageStarted(WebView view, String url, Bitmap favicon);

    public abstract boolean shouldOverrideUrlLoading(WebView view, String url);

    public abstract void onPageFinished(WebView view, String url);

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    public boolean onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        return false;
    }
}
