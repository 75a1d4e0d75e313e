/*
 * Each test builds a BridgeWebView inside a plain activity, applies
 * BHCBridgeWebViewSettingHelper's default setting and the domain white list, and then works
 * directly with the WebViewClient that setting installed. The call helper imitates the page's
 * script: it signals a queued message, returns the queue through a fetch URL, and parses the
 * native reply from the last script URL the view loaded. onPageFinished for a given URL decides
 * whether the bridge script is injected, and later calls depend on which page was finished last.
 */
package com.ixverel.bhc.base.web.js_bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ixverel.bhc.base.web.js_bridge.white_list.JsBridgeDoMainWhiteHelper;
import com.ixverel.bhc.js_bridge.BridgeWebView;
import com.ixverel.bhc.user.SignInServer;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * A web page set up as the module screens do (default settings, the usual handler, the domain white
 * list) calls the native side through the bridge: it has data encrypted and decrypted, and a call
 * that the native side does not know, or that names no function, is refused. A payment or mail link
 * that no app opens leaves the page as it is. A page off the white list gets no bridge; one on the
 * list the server sends gets it.
 */
@RunWith(RobolectricTestRunner.class)
public class BHCBridgeWebViewSettingHelperTest {
    /**
     * Captures the quoted argument of the last _handleMessageFromNative call, which is how the
     * native side answers the page.
     */
    private static final Pattern REPLY = Pattern.compile("_handleMessageFromNative\\('(.*)'\\);$");

    private BridgeWebView view;
    private WebViewClient client;

    /**
     * Runs before each test, so every test gets a new view and client and a fresh white-list
     * setup.
     */
    @Before
    public void openPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new BridgeWebView(activity);
        FrameLayout page = new FrameLayout(activity);
        page.addView(view);
        activity.setContentView(page);
        BHCBridgeWebViewSettingHelper.injectDefaultSetting(activity, view, new ProgressBar(activity));
        new JsBridgeDoMainWhiteHelper().ensureJsBridgeDoMainWhiteSet();
        // The client that injectDefaultSetting set on the view. Tests call it directly instead of
        // loading real pages.
        client = shadowOf(view).getWebViewClient();
    }

    /** The page asks for a native function by name, as its script sends it; returns the reply. */
    private JSONObject call(String handlerName, String data) throws Exception {
        // The handler name and data are nested as a JSON string under data, with callbackId cb_1
        // so the reply can be matched by its responseId.
        JSONObject args = new JSONObject().put("handlerName", handlerName).put("data", data);
        String queue = "[" + new JSONObject().put("data", args.toString()).put("callbackId", "cb_1") + "]";
        // The first URL tells the bridge that a message is waiting. The second hands over the
        // URL-encoded queue, as the page's fetch would.
        client.shouldOverrideUrlLoading(view, "wvjbscheme://__QUEUE_MESSAGE__/");
        client.shouldOverrideUrlLoading(view, "wvjbscheme://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
        Matcher reply = REPLY.matcher(shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getLastLoadedUrl(), reply.find());
        // Undoes the escaping the reply gets inside the single-quoted script string: a doubled
        // backslash becomes one, and an escaped quote a plain quote.
        JSONObject message = new JSONObject(reply.group(1).replace("\\\\", "\\").replace("\\'", "'"));
        assertEquals("cb_1", message.getString("responseId"));
        // responseData is itself a JSON string, so it is parsed again for the caller.
        return new JSONObject(message.getString("responseData"));
    }

    @Test
    public void aPageOnTheWhiteListHasDataEncryptedAndDecryptedByTheNativeSide() throws Exception {
        // Finishing a page on the white list injects the bridge script, which shows up as the last
        // loaded URL.
        client.onPageFinished(view, "https://api5.service.example/salt");
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("WebViewJavascriptBridge"));

        JSONObject encrypted = call(JSBridgeConstants.JS_2_JAVA_COMMON_NATIVE_ENCRYPTION, "salt=5");
        String cipher = encrypted.optString("data");
        // The cipher must be non-empty and must not contain the plain text.
        assertFalse(encrypted.toString(), cipher.isEmpty() || cipher.contains("salt=5"));

        JSONObject decrypted = call(JSBridgeConstants.JS_2_JAVA_COMMON_NATIVE_DECRYPTION, cipher);
        // Decrypting the returned cipher yields salt=5 again, so the two handlers round-trip.
        assertEquals("salt=5", decrypted.optString("data"));
    }

    @Test
    public void aPageOffTheWhiteListThatOneOnItLeadsToHasNoDataDecrypted() throws Exception {
        client.onPageFinished(view, "https://api5.service.example/salt");
        String cipher = call(JSBridgeConstants.JS_2_JAVA_COMMON_NATIVE_ENCRYPTION, "salt=5").optString("data");
        // Moves from a listed page to a host off the list, then sends the earlier cipher from
        // there.
        client.onPageStarted(view, "https://other.example/", null);
        client.onPageFinished(view, "https://other.example/");

        JSONObject args = new JSONObject().put("handlerName", JSBridgeConstants.JS_2_JAVA_COMMON_NATIVE_DECRYPTION).put("data", cipher);
        String queue = "[" + new JSONObject().put("data", args.toString()).put("callbackId", "cb_2") + "]";
        client.shouldOverrideUrlLoading(view, "wvjbscheme://__QUEUE_MESSAGE__/");
        client.shouldOverrideUrlLoading(view, "wvjbscheme://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));

        String loaded = shadowOf(view).getLastLoadedUrl();
        // Neither the plain text nor a reply to cb_2 may appear in the last loaded URL.
        assertFalse(loaded, loaded.contains("salt=5") || loaded.contains("cb_2"));
    }

    @Test
    public void aCallTheNativeSideDoesNotKnowIsRefused() throws Exception {
        client.onPageFinished(view, "https://api5.service.example/salt");

        JSONObject refused = call("common_native_share", "x");

        // A handler the native side lacks is still answered, with code "1".
        assertEquals(refused.toString(), "1", refused.optString("code"));
    }

    @Test
    public void aCallWithoutAFunctionNameIsRefused() throws Exception {
        client.onPageFinished(view, "https://api5.service.example/salt");

        // org.json drops a key whose value is put as null, so this message carries no handlerName
        // at all.
        JSONObject refused = call(null, "salt=5");

        assertEquals(refused.toString(), "1", refused.optString("code"));
    }

    @Test
    public void aPaymentOrMailLinkWithNoAppToOpenItLeavesThePageAsItIs() {
        // With checkActivities on, startActivity throws when no activity resolves the intent, as
        // on a device without a matching app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.onPageFinished(view, "https://api5.service.example/pay");

        // Both links return true, so the WebView does not try to load them itself even though no
        // app could be started.
        assertTrue(client.shouldOverrideUrlLoading(view, "alipays://platformapi/startapp?appId=20000067"));
        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:doctor@service.example"));
    }

    @Test
    public void aPageOnTheServersWhiteListGetsTheBridge() {
        // The server SignInServer provides answers the white-list request with one extra partner
        // URL.
        BackendServer backend = SignInServer.backend();
        backend.answer("/api/app/white-list", "{\"code\":\"0\",\"message\":\"ok\",\"data\":[\"https://partner.service.example/h5\"]}");
        new JsBridgeDoMainWhiteHelper().ensureJsBridgeDoMainWhiteSet();

        // The check runs through settle because the fetched list arrives asynchronously. It
        // finishes the page and reports whether the bridge script was injected.
        SignInServer.settle(() -> {
            client.onPageFinished(view, "https://partner.service.example/h5");
            String loaded = shadowOf(view).getLastLoadedUrl();
            return loaded != null && loaded.contains("WebViewJavascriptBridge");
        });

        String loaded = shadowOf(view).getLastLoadedUrl();
        assertTrue(loaded, loaded != null && loaded.contains("WebViewJavascriptBridge"));
    }

    @Test
    public void aPageOffTheWhiteListGetsNoBridge() {
        shadowOf(view).getLastLoadedUrl();
        client.onPageFinished(view, "https://other.example/");

        String loaded = shadowOf(view).getLastLoadedUrl();
        // A null URL passes too, since no load at all means no bridge.
        assertFalse(loaded, loaded != null && loaded.contains("WebViewJavascriptBridge"));
    }
}
