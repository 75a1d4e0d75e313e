/*
 * Routes to the pre-record screen with an id extra and checks that its web view loaded a page from
 * the stub server whose query carries that id as pid.
 */
package com.ixverel.bhc.health.familyPerformance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;

import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.health.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** A pre-record's screen, opened by its route with the record's id, loads that record's page from the server. */
@RunWith(RobolectricTestRunner.class)
public class ControlPreWebDetailActivityTest {

    @Test
    public void aRecordOpensItsOwnPageOnTheServer() throws Exception {
        // Started here so that backend.url() gives the base the loaded address must begin with.
        BackendServer backend = BackendServer.start();
        Bundle extras = new Bundle();
        extras.putString("id", "P1001");
        ControlPreWebDetailActivity page = HealthScreens.route("/health/ControlPreWebDetailActivity", extras);
        String loaded = shadowOf(page.<WebView>findViewById(R.id.BHC_web_view)).getLastLoadedUrl();
        // The trailing & makes P1001 match only as a whole value followed by another parameter,
        // not as the prefix of a longer id.
        assertTrue(loaded, loaded.startsWith(backend.url()) && loaded.contains("pid=P1001&"));
    }
}
