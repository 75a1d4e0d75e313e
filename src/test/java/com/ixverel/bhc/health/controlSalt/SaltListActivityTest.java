/*
 * Exercises the salt record screens against the stub backend. The list tests reset it and script
 * answers for the salt endpoints before routing, then wait on the adapter count or the button that
 * the answer changes. Screens are opened through HealthScreens.route, which starts the activity
 * the router picked. The detail page's bridge is driven with HealthScreens.callFromPage. Started
 * intents are taken back from the application's shadow in the order they were launched.
 */
package com.ixverel.bhc.health.controlSalt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.signList.HealthInformationVo;
import com.ixverel.bhc.health.signList.SignListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/**
 * Control salt: the resident's page routes to the resident's salt records; the backend's records
 * are listed (adding is offered when the backend allows editing), and a record opens its web page
 * on the backend; a new one is picked from the templates; a saved questionnaire goes on to the
 * signatures.
 */
@RunWith(RobolectricTestRunner.class)
public class SaltListActivityTest {

    @Test
    public void theRecordsAreListedAndARecordOpensItsPage() throws Exception {
        BackendServer backend = BackendServer.start();
        // The backend is reset before any answers are scripted, so the requests read back below
        // are this test's own.
        backend.reset();
        // canEdit "1" is the value under which the add button must be visible. The record's
        // detailsUrl is relative to the backend.
        backend.answer("/api/salt/saltlist", "{\"code\":0,\"message\":\"ok\",\"data\":{\"canEdit\":\"1\",\"list\":["
                + "{\"title\":\"控盐问卷\",\"date\":\"2026-12-01\",\"detailsUrl\":\"/salt/detail?id=5\"}]}}");
        Bundle extras = new Bundle();
        extras.putString("pid", "P1001");
        SaltListActivity activity = HealthScreens.route("/health/SaltListActivity", extras);
        TitleBar.shows(activity, "控盐");
        // The list fills on the net client's threads, so the test polls until the single record is
        // bound.
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 1);

        // The pid from the route extras must appear in the JSON body sent to saltlist.
        assertTrue(backend.received("/api/salt/saltlist").get(0).getBody().readUtf8().contains("\"pid\":\"P1001\""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_add_control_salt).getVisibility());
        RecyclerView list = activity.getListHolderView().getSmartRecyclerView().getRecyclerView();
        // Measuring and laying out at a fixed 1080 by 1920 gives the list a size, so row 0 gets a
        // view holder that can be pressed.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        Press.row(list, 0);
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ControlSaltWebDetailActivity.class.getName(), opened.getComponent().getClassName());
        String page = opened.getStringExtra("loading_weburl");
        // The opened page url must begin with the backend's base url and end with the relative
        // detailsUrl, which shows the two were joined.
        assertTrue(page, page.startsWith(backend.url()) && page.endsWith("/salt/detail?id=5"));
    }

    @Test
    public void aSavedQuestionnaireGoesOnToTheSignatures() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("loading_weburl", "http://127.0.0.1:18114/salt/detail?id=5");
        ControlSaltWebDetailActivity page = HealthScreens.route("/health/ControlSaltWebDetailActivity", extras);
        WebView web = page.findViewById(R.id.BHC_web_view);
        assertEquals("http://127.0.0.1:18114/salt/detail?id=5", shadowOf(web).getLastLoadedUrl());

        // The page reports a save through the control_salt_save handler. The screen then sends the
        // id on to the signature list with source 3 and closes.
        HealthScreens.callFromPage(web, "control_salt_save", "{\"title\":\"控盐签字\",\"id\":\"5\",\"pid\":\"P1001\"}");
        Intent signatures = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignListActivity.class.getName(), signatures.getComponent().getClassName());
        assertEquals(3, signatures.getIntExtra("signature_list_from", 0));
        assertEquals("5", ((HealthInformationVo) signatures.getSerializableExtra("health_sign_information")).getId());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aNewQuestionnaireIsPickedFromTheTemplatesAndOpensItsPage() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Even with an empty list, canEdit "1" still shows the add button. The two templates
        // become the picker's choices, in the order they are given.
        backend.answer("/api/salt/saltlist", "{\"code\":0,\"message\":\"ok\",\"data\":{\"canEdit\":\"1\",\"list\":[]}}");
        backend.answer("/api/salt/createcontrolsaltlist", "{\"code\":0,\"message\":\"ok\",\"data\":["
                + "{\"title\":\"控盐问卷\",\"createUrl\":\"/salt/create?t=1\"},{\"title\":\"控盐随访\",\"createUrl\":\"/salt/create?t=2\"}]}");
        Bundle extras = new Bundle();
        extras.putString("pid", "P1001");
        SaltListActivity activity = HealthScreens.route("/health/SaltListActivity", extras);
        View add = activity.findViewById(R.id.btn_add_control_salt);
        HealthScreens.until(() -> add.getVisibility() == View.VISIBLE);

        Press.on(add);
        HealthScreens.until(() -> picker() != null);
        ViewGroup sheet = picker();
        ((NumberPicker) sheet.getChildAt(1)).setValue(1);
        // Child 2 of the sheet's bar is confirm. The wheel value 1 set just above picks the second
        // template, so the opened page carries that entry's title and its t=2 createUrl.
        Press.on(((ViewGroup) sheet.getChildAt(0)).getChildAt(2));
        shadowOf(Looper.getMainLooper()).idle();

        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ControlSaltWebDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("控盐随访", page.getStringExtra("activity_title"));
        assertTrue(page.getStringExtra("loading_weburl").endsWith("/salt/create?t=2"));
    }

    /** The sheet of the picker that is showing: its bar (cancel, title, confirm) and its wheel. */
    private static ViewGroup picker() {
        // Scans the dialogs Robolectric recorded as shown and skips any no longer showing. It
        // returns the first whose content root is a group with a NumberPicker as its second child.
        // It returns null while none is up, and until() polls on that.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ViewGroup content = dialog.isShowing() ? dialog.findViewById(android.R.id.content) : null;
            if (content != null && content.getChildCount() > 0 && content.getChildAt(0) instanceof ViewGroup
                    && ((ViewGroup) content.getChildAt(0)).getChildAt(1) instanceof NumberPicker) {
                return (ViewGroup) content.getChildAt(0);
            }
        }
        return null;
    }
}
