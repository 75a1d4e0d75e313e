/*
 * Fans WebView callbacks out to an ordered list of AbsWebViewClient delegates. Notification
 * callbacks (page started, page finished, errors) run the base WebViewClient first and then reach
 * every delegate. Decision callbacks stop at the first delegate that claims the event. A URL load
 * is overridden by the first delegate that returns true. An SSL error reaches the base handling
 * only when no delegate reports it handled. A null or empty list makes the class behave like a
 * plain WebViewClient.
 */
package com.ixverel.bhc.js_bridge;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

public class ChainWebViewClient extends WebViewClient {

    /**
     * The list is stored as passed, and its order sets delegate priority.
     */
    private List<AbsWebViewClient> mAbsWebViewClientList;


    public ChainWebViewClient(List<AbsWebViewClient> absWebViewClientList) {
        this.mAbsWebViewClientList = absWebViewClientList;
    }

    public List<AbsWebViewClient> getAbsWebViewClientList() {
        return mAbsWebViewClientList;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (mAbsWebViewClientList != null && !mAbsWebViewClientList.isEmpty()) {
            // Later delegates are not asked once an earlier one returns true, so list order
            // decides who wins a URL that several would claim.
            for (AbsWebViewClient absWebViewClient : mAbsWebViewClientList) {
                if (absWebViewClient.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
            }
        }

        // Reached only when no delegate claims the URL, so the default decision applies.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mAbsWebViewClientList != null && !mAbsWebViewClientList.isEmpty()) {
            for (AbsWebViewClient absWebViewClient : mAbsWebViewClientList) {
                absWebViewClient.onPageStarted(view, url, favicon);
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (mAbsWebViewClientList != null && !mAbsWebViewClientList.isEmpty()) {
            for (AbsWebViewClient absWebViewClient : mAbsWebViewClientList) {
                absWebViewClient.onPageFinished(view, url);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        if (mAbsWebViewClientList != null && !mAbsWebViewClientList.isEmpty()) {
            for (AbsWebViewClient absWebViewClient : mAbsWebViewClientList) {
                absWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
            }
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (mAbsWebViewClientList != null && !mAbsWebViewClientList.isEmpty()) {
            for (AbsWebViewClient absWebViewClient : mAbsWebViewClientList) {
                absWebViewClient.onReceivedHttpError(view, request, errorResponse);
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // isHandle is reassigned for each delegate, so only the current delegate's answer decides
        // whether the loop stops.
        boolean isHandle = false;
        if (mAbsWebViewClientList != null && !mAbsWebViewClientList.isEmpty()) {
            for (AbsWebViewClient absWebViewClient : mAbsWebViewClientList) {
                isHandle = absWebViewClient.onReceivedSslError(view, handler, error);
                if (isHandle) {
                    // The base method is skipped here, which leaves proceeding or cancelling
                    // through handler to the delegate that claimed the error.
                    return;
                }
            }
        }
        // Reached only when the list is null, empty, or every delegate returned false.
        super.onReceivedSslError(view, handler, error);
    }
}
