/*
 * Drives the bridge's WebViewClient by hand, the way a page's js would: a page finish injects the
 * bridge script, a queue-message URL makes native ask js for its queue, and a return URL carries
 * that queue of calls as encoded JSON. Each test registers a handler that records its data and
 * replies "saved", then checks whether that reply is loaded back into the page. The two tests
 * differ in whether an inject interceptor returning false is set.
 */
package com.ixverel.bhc.js_bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

/**
 * A page's js calls a native handler through the bridge and gets its reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BridgeWebViewTest {

    /**
     * Each test gets a fresh view; the client is read from the shadow so the tests drive the very
     * client the view installed.
     */
    private final BridgeWebView view = new BridgeWebView(RuntimeEnvironment.getApplication());
    private final WebViewClient client = shadowOf(view).getWebViewClient();
    /**
     * Data the handler last received; null until a call reaches it.
     */
    private String received;

    @After
    public void tearDown() {
        // JSInjectManager is one per process, so clearing the interceptor keeps the first test's
        // one from reaching the second.
        JSInjectManager.getInstance().setJSInjectInterceptor(null);
    }

    private void registerSaveHandler() {
        // The handler name must match handlerName in the queue that callFromJs sends, or no
        // handler runs.
        view.registerHandler("control_salt_save", new BridgeHandler() {
            @Override
            public void handler(String data, NativeReplyJSCallBack reply) {
                received = data;
                reply.onNativeReplyJSSuccess("saved");
            }
        });
    }

    /**
     * The first URL only signals that messages wait, and the client answers by loading
     * _fetchQueue; the second carries that call's result, the queue, URL-encoded. A true return
     * means the bridge consumed the URL instead of letting the WebView load it.
     */
    private void callFromJs() throws Exception {
        assertTrue(client.shouldOverrideUrlLoading(view, "wvjbscheme://__QUEUE_MESSAGE__/"));
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", shadowOf(view).getLastLoadedUrl());
        // data is itself a JSON string inside the message, hence the double escaping: the handler
        // gets it as {"salt":5}, and cb_1 comes back as the reply's responseId.
        String queue = "[{\"handlerName\":\"control_salt_save\",\"data\":\"{\\\"salt\\\":5}\",\"callbackId\":\"cb_1\"}]";
        assertTrue(client.shouldOverrideUrlLoading(view,
                "wvjbscheme://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8")));
    }

    @Test
    public void aPageOnTheWhiteListCallsANativeHandlerAndGetsItsReply() throws Exception {
        registerSaveHandler();
        JSInjectManager.getInstance().setJSInjectInterceptor(new JSInjectInterceptor() {
            @Override
            public boolean intercept(WebView v, String url) {
                return false;
            }
        });
        // onPageFinished is where the bridge script is loaded, so the check confirms injection
        // before any call is made.
        client.onPageFinished(view, "https://h5.example/salt");
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("window.WebViewJavascriptBridge"));

        callFromJs();

        assertEquals("{\"salt\":5}", received);
        String reply = shadowOf(view).getLastLoadedUrl();
        assertTrue(reply, reply.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative('"));
        assertTrue(reply, reply.contains("\"responseId\":\"cb_1\""));
        assertTrue(reply, reply.contains("saved"));
    }

    @Test
    public void aPageOffTheWhiteListGetsNoBridgeAndNoReply() throws Exception {
        registerSaveHandler();
        // No interceptor is set here.
        client.onPageFinished(view, "https://other.example/");

        callFromJs();

        // The handler still runs; only the reply is held back.
        assertEquals("{\"salt\":5}", received);
        assertFalse(shadowOf(view).getLastLoadedUrl().contains("_handleMessageFromNative"));
        // The single call leaves one message in the startup list instead of one loaded into the
        // page.
        assertEquals(1, view.getStartupMessage().size());
    }
}
