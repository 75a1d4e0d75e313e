/*
 * Builds the web form screen with url and title extras and checks that the bridge web view loaded
 * that url. It then plays the bridge's two-step exchange by hand: first the queue-message URL,
 * then a _fetchQueue return URL carrying an encoded queue that names the add-complete handler. An
 * observer on the LiveDataBus key records the value that the handler posts. The test waits for
 * that value and removes the observer before asserting.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebViewClient;

import androidx.lifecycle.Observer;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.js_bridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

/**
 * Adding another service to a resident's service record, as the record's add button opens it: the
 * server's form page is loaded, and the page's "added" call through the bridge tells the record to
 * refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherServiceWebActivityTest {

    @Test
    public void theFormsAddedCallTellsTheRecord() throws Exception {
        // The server page path with the record's pid appended as a query.
        String url = UrlManager.getGeneralUrl("/ServiceExtra/serviceExtraAdd") + "?pid=abc";
        OtherServiceWebActivity page = Robolectric.buildActivity(OtherServiceWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OtherServiceWebActivity.class)
                        .putExtra("loading_weburl", url).putExtra("activity_title", "Add other service")).setup().get();
        BridgeWebView web = page.findViewById(R.id.BHC_web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        Boolean[] added = new Boolean[1];
        // The one-slot array lets the observer lambda store the value it receives.
        Observer<Boolean> record = value -> added[0] = value;
        LiveDataBus.get().with("app_key_other_service_add_complete", Boolean.class).observeForever(record);
        // observeForever can hand over a value already held on the key. Clearing the slot
        // afterwards makes the wait below depend only on the bridge call.
        added[0] = null;

        WebViewClient client = shadowOf(web).getWebViewClient();
        // This URL makes the bridge fetch its message queue. The second URL supplies that queue.
        client.shouldOverrideUrlLoading(web, "wvjbscheme://__QUEUE_MESSAGE__/");
        String queue = "[{\"handlerName\":\"service_record_other_service_add_complete\",\"data\":\"{}\",\"callbackId\":\"cb_1\"}]";
        // The queue is URL-encoded as UTF-8 and holds one message with handler name, empty data
        // and a callback id.
        client.shouldOverrideUrlLoading(web, "wvjbscheme://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
        Screens.until(() -> added[0] != null);

        // Removed before asserting, so a failed assertion does not leave the observer on the
        // shared bus.
        LiveDataBus.get().with("app_key_other_service_add_complete", Boolean.class).removeObserver(record);
        assertTrue(added[0]);
    }
}
