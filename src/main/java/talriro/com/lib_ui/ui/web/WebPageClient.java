/*
 * Relays WebView page-load start, finish and error events to a PageCallback, calling the
 * superclass first and skipping the relay when no callback was supplied. Any SSL error cancels
 * that load instead of letting it continue.
 */
package talriro.com.lib_ui.ui.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebPageClient extends WebViewClient {
    private Activity activity;
    private PageCallback listener;

    public WebPageClient(Activity host, PageCallback callback) {
        this.listener = callback;
        this.activity = host;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onPageLoadFinished(url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
            listener.onPageLoadStarted(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (this.listener != null) {
            this.listener.onPageLoadError(description, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling the handler stops the request, so a page with any certificate problem is
        // never shown.
        handler.cancel();
    }

    /**
     * Implemented by the hosting screen. Each method gets the URL the WebView reported, which can
     * differ from the URL first loaded, for example after a redirect or a link tap.
     */
    public interface PageCallback {
        public void onPageLoadStarted(String url);

        public void onPageLoadError(String description, String failingUrl);

        public void onPageLoadFinished(String url);
    }


}
