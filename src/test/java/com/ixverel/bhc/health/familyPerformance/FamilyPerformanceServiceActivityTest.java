package com.ixverel.bhc.health.familyPerformance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.health.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * Family performance: the follow-up list routes to a resident's performance records; each record
 * the backend gives is a row with its service date, and a row opens that record's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyPerformanceServiceActivityTest {

    @Test
    public void theRecordsAreListedAndARecordOpensItsDetail() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/api/family-doctor/performance-record/get-list", "{\"code\":0,\"message\":\"ok\",\"data\":["
                + "{\"id\":\"11\",\"serviceTime\":\"2026-11-02\"},{\"id\":\"12\",\"serviceTime\":\"2026-12-01\"}]}");
        Bundle extras = new Bundle();
        extras.putString("pid", "P1001");
        FamilyPerformanceServiceActivity activity = HealthScreens.route("/health/FamilyPerformanceServiceActivity", extras);
        ViewGroup rows = activity.findViewById(R.id.ll_addview);
        HealthScreens.until(() -> rows.getChildCount() == 2);

        assertEquals("P1001", backend.received("/api/family-doctor/performance-record/get-list").get(0)
                .getRequestUrl().queryParameter("pid"));
        assertEquals("2026-12-01", ((TextView) rows.getChildAt(1).findViewById(R.id.date)).getText().toString());
        rows.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FamilyPerformanceServiceDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("type"));
        assertEquals("12", opened.getStringExtra("id"));
    }
}
