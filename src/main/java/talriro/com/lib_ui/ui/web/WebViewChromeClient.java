/*
 * Relays WebView load progress as a 0 to 100 percentage, along with received page titles, to a
 * ChromeCallback. Each relay calls the superclass first and is skipped when no callback was given.
 */
package talriro.com.lib_ui.ui.web;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebViewChromeClient extends WebChromeClient {
    private ChromeCallback listener;
    private Activity activity;

    public WebViewChromeClient(Activity host, ChromeCallback callback) {
        this.listener = callback;
        this.activity = host;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (listener != null) {
            listener.onProgressChanged(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (listener != null) {
            listener.onReceivedTitle(title);
        }
    }

    /**
     * Implemented by the hosting screen. onProgressChanged can fire many times during one page
     * load, once for each progress update.
     */
    public interface ChromeCallback {
        public void onProgressChanged(int progress);

        public void onReceivedTitle(String title);
    }
}
