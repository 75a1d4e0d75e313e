/*
 * Holds the url strings that the js bridge and its helpers share. js signals with a url under
 * SCHEME, and native then asks for js's queue with JS_FETCH_QUEUE. js answers with a RETURN_DATA
 * url, which functionName and returnData split. Native sends messages to js with
 * JS_HANDLE_MESSAGE, and webViewLoadLocalJs puts the bridge's js into the page.
 */
package com.ixverel.bhc.js_bridge;

import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;

/**
 * The bridge's url scheme and the js file it injects (assets/WebViewJavascriptBridge.js).
 */
public class BridgeUtil {

    static final String SCHEME = "wvjbscheme://";
    static final String RETURN_DATA = SCHEME + "return/";
    static final String FETCH_QUEUE = "_fetchQueue";
    static final String JS_FETCH_QUEUE = "javascript:WebViewJavascriptBridge._fetchQueue();";
    /**
     * The %s sits inside single quotes, so quotes, backslashes and line breaks in the JSON must be
     * escaped before it is filled in.
     */
    static final String JS_HANDLE_MESSAGE = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";
    private static final String JS_FILE = "WebViewJavascriptBridge.js";

    /**
     * The url decoded as UTF-8, or unchanged when it does not decode.
     */
    public static String URLDecode(String url) {
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            return url;
        }
    }

    public static void webViewLoadLocalJs(WebView view) {
        try (InputStream in = view.getContext().getAssets().open(JS_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // All bytes are gathered before they are decoded as UTF-8, so a multi-byte character
            // split across two reads still decodes whole.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            view.loadUrl("javascript:" + out.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "wvjbscheme://return/_fetchQueue/[...]" gives "_fetchQueue".
     */
    static String functionName(String url) {
        String rest = url.substring(RETURN_DATA.length());
        int slash = rest.indexOf('/');
        return slash < 0 ? rest : rest.substring(0, slash);
    }

    /**
     * "wvjbscheme://return/_fetchQueue/[...]" gives "[...]"; "" when there is no data.
     */
    static String returnData(String url) {
        String rest = url.substring(RETURN_DATA.length());
        int slash = rest.indexOf('/');
        return slash < 0 ? "" : rest.substring(slash + 1);
    }
}
