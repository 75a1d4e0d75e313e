/*
 * Adapts WebViewClient page events into a small listener interface: page start, page finish and
 * load errors are each forwarded with their URL after the default handling runs. SSL certificate
 * errors are cancelled outright and are never reported to the listener. A null listener simply
 * drops events, and setListener can swap it at any time.
 */
package talriro.com.lib_ui.ui.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * <pre>
 * @description  ： 自定义WebViewClient
 * </pre>
 */

public class CusWebViewClient extends WebViewClient {

    private final static String TAG = "CusWebViewClient";
    private OnCusWebViewClientListener listener;
    private Activity targetActivity;

    public CusWebViewClient(Activity targetActivity, OnCusWebViewClientListener listener) {
        this.listener = listener;
        this.targetActivity = targetActivity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only the description and failing URL reach the listener; the numeric errorCode is
        // dropped.
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (listener != null) {
            listener.onReceivedError(description, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Refuse pages with invalid certificates
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Fires once the WebView finishes loading the URL, which lets the owner hide its loading
        // indicator.
        if (listener != null) {
            listener.onLoadingFinished(url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
            listener.onLoadingStart(url);
        }
    }

    public void setListener(OnCusWebViewClientListener listener) {
        this.listener = listener;
    }

    public interface OnCusWebViewClientListener {
        void onReceivedError(String description, String failingUrl);

        void onLoadingFinished(String url);

        void onLoadingStart(String url);
    }
}
