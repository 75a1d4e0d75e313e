/*
 * Adapts WebView chrome events into a two-method listener, passing page load progress and the
 * received page title to whoever owns the page. Each callback first runs the WebChromeClient
 * default, then forwards only if a listener is set. The listener can be null or replaced later
 * through setListener.
 */
package talriro.com.lib_ui.ui.web;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * <pre>
 * @description  ： 自定义WebChromeClient
 * </pre>
 */

public class CusWebChromeClient extends WebChromeClient {

    private final static String TAG = "CusWebChromeClient";
    private OnCusWebChromeClientListener listener;
    private Activity targetActivity;

    public CusWebChromeClient(Activity targetActivity, OnCusWebChromeClientListener listener) {
        this.listener = listener;
        this.targetActivity = targetActivity;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        if (listener != null) {
            // Only the progress value is passed on, which WebView reports on a 0 to 100 scale, for
            // example 100 once loading is complete.
            listener.onProgressChanged(i);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (listener != null) {
            listener.onReceivedTitle(title);
        }
    }

    public void setListener(OnCusWebChromeClientListener listener) {
        this.listener = listener;
    }

    public interface OnCusWebChromeClientListener {
        void onProgressChanged(int newProgress);
        void onReceivedTitle(String title);

    }

}
