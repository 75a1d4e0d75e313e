/*
 * Drives the health-report detail screen under Robolectric against the stub backend. Each test
 * resets the stub and scripts one endpoint's answer. It then opens the screen with a resident id,
 * report type and report id in the intent, and checks both the rendered views and the request body
 * the stub recorded. The three tests cover the rows of an ordinary report, the resident-only
 * request of type 38, and the report route loading a page URL into its web view.
 */
package com.ixverel.bhc.health.health_data.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.health_data.h5_report.HealthDataReportWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * A health report, as a report row opens it: its groups of labelled values (and images) from the
 * backend; types 38 and 46 are asked by the resident alone. A type-4 report is a web page that the
 * report route loads.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDataDetailActivityTest {
    /**
     * Stub backend for the current test, assigned again in setUp before every test.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        // Reset clears scripted answers and recorded requests from earlier tests, so each
        // received() list starts empty.
        backend.reset();
    }

    /**
     * Opens the screen for resident P1001 with the given type and report id. setup() and visible()
     * take the activity to resumed and attached, and the idle runs work already posted to the main
     * thread. A backend reply may still be pending, so callers wait with HealthScreens.until.
     */
    private HealthDataDetailActivity open(int inspectType, String id) {
        HealthDataDetailActivity activity = Robolectric.buildActivity(HealthDataDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HealthDataDetailActivity.class).putExtra("pid", "P1001")
                        .putExtra("inspect_type", inspectType).putExtra("health_data_id", id)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aReportShowsItsGroupsOfValuesAndImages() throws Exception {
        // Two groups: two labelled values (the first with its own color), then two images.
        backend.answer("/api/inspect/inspect-detail", "{\"code\":0,\"message\":\"ok\",\"data\":["
                + "[{\"key\":\"白细胞\",\"value\":\"5.2\",\"color\":\"#E64340\"},{\"key\":\"红细胞\",\"value\":\"4.1\"}],"
                + "[{\"isImage\":true,\"url\":\"http://127.0.0.1/a.png\"},{\"isImage\":true,\"url\":\"http://127.0.0.1/b.png\"}]]}");
        HealthDataDetailActivity activity = open(2, "31");
        ViewGroup data = activity.findViewById(R.id.llData);
        // Two groups make five children here; the test reads value rows at 1 and 2 and the image
        // row at 4.
        HealthScreens.until(() -> data.getChildCount() == 5);

        // The report id travels from the intent extra into the request body as the string "31".
        JsonObject sent = JsonParser.parseString(backend.received("/api/inspect/inspect-detail").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("31", sent.get("id").getAsString());
        for (int i : new int[] {1, 2, 4}) {
            Press.shown(data.getChildAt(i));
        }
        View first = data.getChildAt(1);
        assertEquals("白细胞", ((TextView) first.findViewById(R.id.tvLabelName)).getText().toString());
        // The six-digit color string shows as the opaque int 0xFFE64340.
        assertEquals(0xFFE64340, ((TextView) first.findViewById(R.id.tvLabelValue)).getCurrentTextColor());
        // The first row of a group has its divider hidden.
        assertEquals(View.GONE, first.findViewById(R.id.dividerView).getVisibility());
        assertEquals("4.1", ((TextView) data.getChildAt(2).findViewById(R.id.tvLabelValue)).getText().toString());
        // Both image URLs of the second group land in one row's list, so its adapter holds 2
        // items.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) data.getChildAt(4).findViewById(R.id.rvHealthDataChildImage))
                .getAdapter().getItemCount());
    }

    @Test
    public void aType38ReportIsAskedByTheResidentAlone() throws Exception {
        backend.answer("/api/inspect/list_sec", "{\"code\":0,\"message\":\"ok\",\"data\":[]}");
        HealthDataDetailActivity activity = open(38, "77");
        // Waits for the request to be recorded, then idles so the reply's handling on the main
        // thread completes before the checks.
        HealthScreens.until(() -> !backend.received("/api/inspect/list_sec").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        JsonObject sent = JsonParser.parseString(backend.received("/api/inspect/list_sec").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("P1001", sent.get("pid").getAsString());
        // The body carries only the resident id, not the report id "77" given in the intent.
        assertFalse(sent.has("id"));
        assertTrue(backend.received("/api/inspect/inspect-detail").isEmpty());
        // An empty data array leaves the container with no children.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.llData)).getChildCount());
    }

    @Test
    public void theReportRouteLoadsTheReportPage() throws Exception {
        // Title and page URL go to the web screen under these two extra keys.
        Bundle extras = new Bundle();
        extras.putString("activity_title", "体检报告");
        extras.putString("loading_weburl", "http://127.0.0.1:18114/r/41");
        HealthDataReportWebActivity activity = HealthScreens.route("/health/HealthDataReportWebActivity", extras);

        WebView page = activity.findViewById(R.id.BHC_web_view);
        // The shadow WebView remembers the last URL passed to load, so no real page fetch is
        // needed.
        assertEquals("http://127.0.0.1:18114/r/41", shadowOf(page).getLastLoadedUrl());
    }
}
