/*
 * A WebView that runs a two-way bridge between page script and native code. It keeps two tables:
 * handlers, filled by registerHandler and looked up when the page calls in, and callbacks, filled
 * by callHandler and emptied when the page replies. Calls from script arrive on the WebView's
 * script thread and are posted to the main thread, so both tables are touched there only. A
 * handler must be registered before the page calls it; unknown names get no answer.
 */
package com.talriro.wypermitsdk.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The WebView of the SDK's pages with its bridge. A page calls a native handler through
 * {@code WYPermitNative.callNative(name, data, callbackId)} and gets the answer in
 * {@code WYPermitJs.onCallBack(callbackId, data)}; the app calls a page's handler through
 * {@link #callHandler}, which runs {@code WYPermitJs.handle(name, data, callbackId)}, and the page
 * answers through {@code WYPermitNative.reply(callbackId, data)}.
 */
public class BridgeWebView extends WebView {

    /**
     * Native handlers by name; registering a name again replaces the earlier handler.
     */
    private final Map<String, JsHandler> handlers = new HashMap<>();
    private final Map<String, JsCallback> callbacks = new HashMap<>();
    /**
     * Counts up from 0 and is incremented before use, so ids run "native_1", "native_2" and so on.
     */
    private int nextCallbackId;
    private WebLoadListener loadListener;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), "WYPermitNative");
        // With no listener set, shouldOverrideUrlLoading returns false and the WebView loads each
        // link itself; the other events are dropped.
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return loadListener != null && loadListener.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (loadListener != null) {
                    loadListener.onPageStarted(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadListener != null) {
                    loadListener.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only failures of the main page reach onPageError; a failed image or script
                // inside the page is not reported.
                if (loadListener != null && request.isForMainFrame()) {
                    loadListener.onPageError(view, request.getUrl().toString());
                }
            }
        });
    }

    public void setWebLoadListener(WebLoadListener listener) {
        this.loadListener = listener;
    }

    public void registerHandler(String name, JsHandler handler) {
        handlers.put(name, handler);
    }

    public void callHandler(String name, String data, JsCallback callback) {
        // The id ties the page's later reply to this callback; it is kept until a reply with that
        // id comes.
        String callbackId = "native_" + (++nextCallbackId);
        callbacks.put(callbackId, callback);
        // JSONObject.quote escapes each value as a quoted string, so quotes or line breaks in the
        // data can't break the script.
        evaluateJavascript("window.WYPermitJs && WYPermitJs.handle(" + JSONObject.quote(name) + ","
                + JSONObject.quote(data) + "," + JSONObject.quote(callbackId) + ")", null);
    }

    /** Runs the native handler registered under name (on the main thread) and answers the page. */
    void callNative(String name, String data, final String callbackId) {
        JsHandler handler = handlers.get(name);
        // An unknown name returns without answering, so the page's callback for that call is never
        // run.
        if (handler == null) {
            return;
        }
        handler.handle(data, new JsCallback() {
            @Override
            public void onCallBack(String result) {
                // Answers with the page's own callbackId, quoted like the outgoing call.
                evaluateJavascript("window.WYPermitJs && WYPermitJs.onCallBack(" + JSONObject.quote(callbackId)
                        + "," + JSONObject.quote(result) + ")", null);
            }
        });
    }

    private class NativeSide {
        @JavascriptInterface
        public void callNative(final String name, final String data, final String callbackId) {
            // JavascriptInterface methods run on a WebView background thread; post moves the work
            // to the main thread, where the HashMaps and evaluateJavascript are used.
            post(new Runnable() {
                @Override
                public void run() {
                    BridgeWebView.this.callNative(name, data, callbackId);
                }
            });
        }

        @JavascriptInterface
        public void reply(final String callbackId, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    // remove makes each reply run its callback at most once; a repeated or unknown
                    // id finds nothing and is ignored.
                    JsCallback callback = callbacks.remove(callbackId);
                    if (callback != null) {
                        callback.onCallBack(data);
                    }
                }
            });
        }
    }
}
