/*
 * Drives the resident base-info search screen in Robolectric against a local backend that is reset
 * and primed before each test. answers() primes the identity-type lookup. open() routes to the
 * screen with a from-type and an empty resident bean, then waits until that lookup has been
 * received, so a test never types into the screen before its startup request has gone out. Each
 * test fills the name and ID-card fields and presses confirm. It then checks either a toast with
 * no search request, or the search body plus the class and extras of the next started activity.
 */
package com.ixverel.bhc.resident.residentManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * Adding a resident, as the resident list's "add" opens it (route, from-type 3): the name is
 * required before anything is asked; with a name and an ID card the backend's search decides the
 * next screen (a new resident goes on to the confirmation of the details, details that match no
 * record offer the appeal).
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentBaseInfoSearchActivityTest {
    /**
     * Assigned in answers() before every test, so each test sees a backend that has just been
     * reset and given the lookup answer.
     */
    private BackendServer backend;

    @Before
    public void answers() {
        backend = BackendServer.start();
        // The reset comes before the answer, so the lookup answer primed on the next line is the
        // one in place for this test.
        backend.reset();
        backend.answer("/api/population/get-children-code-auth", "{\"code\":0,\"message\":\"ok\",\"data\":[{\"key\":1,\"name\":\"居民身份证\"}]}");
    }

    /**
     * The bean is parceled into the extras; the later tests read the typed name back from the bean
     * the screen passes on, not from this empty one.
     */
    private ResidentBaseInfoSearchActivity open() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("search_resident_from_type", 3);
        extras.putParcelable("resident_base_info", new ResidentBaseInfoBean());
        ResidentBaseInfoSearchActivity activity = HealthScreens.route("/resident/ResidentBaseInfoSearchActivity", extras);
        // Waits on the lookup actually being received rather than on a fixed delay; until()
        // returns only once the condition holds.
        HealthScreens.until(() -> !backend.received("/api/population/get-children-code-auth").isEmpty());
        return activity;
    }

    @Test
    public void anEmptyNameIsRefusedAndNothingIsAsked() throws Exception {
        ResidentBaseInfoSearchActivity activity = open();
        ((EditText) activity.findViewById(R.id.resident_base_info_card_num_et)).setText("330102195001011234");
        Press.on(activity.findViewById(R.id.resident_base_info_sure_tv));
        // Idling the main looper runs the click's posted work, including the toast, before
        // anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();

        // The toast is the name hint even though a full ID number was typed, so the name check is
        // applied before the ID is used.
        assertEquals(activity.getString(R.string.bhc_cm_hint_sign_service_name), ShadowToast.getTextOfLatestToast());
        // An empty received list means no search request reached the backend at all.
        assertTrue(backend.received("/api/population/manage-search").isEmpty());
    }

    @Test
    public void aNewResidentGoesOnToTheConfirmation() throws Exception {
        // Primed before open() so the answer is in place by the time the search is sent; type "1"
        // with an empty pid is the answer that leads to confirmation.
        backend.answer("/api/population/manage-search", "{\"code\":0,\"message\":\"ok\",\"data\":{\"type\":\"1\",\"pid\":\"\"}}");
        ResidentBaseInfoSearchActivity activity = open();
        ((EditText) activity.findViewById(R.id.resident_base_info_name_et)).setText("张三");
        ((EditText) activity.findViewById(R.id.resident_base_info_card_num_et)).setText("330102195001011234");
        Press.on(activity.findViewById(R.id.resident_base_info_sure_tv));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it.
        HealthScreens.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        // get(0) is the first search request; the body is read as UTF-8 so the typed non-ASCII
        // name can be matched.
        String asked = backend.received("/api/population/manage-search").get(0).getBody().readUtf8();
        // The body is the assertion message, so a failure shows what was actually sent; each of
        // the three values is checked as a plain substring.
        assertTrue(asked, asked.contains("张三") && asked.contains("330102195001011234") && asked.contains("manager"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResidentBaseInfoConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("张三", ((ResidentBaseInfoBean) next.getParcelableExtra("resident_base_info")).name);
    }

    @Test
    public void aMismatchOffersTheAppealUnderTheTitledToolbar() throws Exception {
        // A type "9" answer with pid "P9" is the mismatch case, and the appeal assertions below
        // expect that pid to be passed on.
        backend.answer("/api/population/manage-search", "{\"code\":0,\"message\":\"ok\",\"data\":{\"type\":\"9\",\"pid\":\"P9\"}}");
        ResidentBaseInfoSearchActivity activity = open();
        BHCToolbar toolbar = activity.findViewById(R.id.BHC_toolbar);
        TitleBar.shows(activity, activity.getString(R.string.resident_base_info_title));
        EditText name = activity.findViewById(R.id.resident_base_info_name_et);
        // The toolbar's bottom edge must not pass the name field's top, so the titled toolbar sits
        // above the first field and does not overlap it.
        assertTrue(toolbar.getBottom() <= name.getTop());
        name.setText("张三");
        ((EditText) activity.findViewById(R.id.resident_base_info_card_num_et)).setText("330102195001011234");
        Press.on(activity.findViewById(R.id.resident_base_info_sure_tv));
        TextView appeal = activity.findViewById(R.id.resident_base_info_appeal_tv);
        // The appeal view becomes shown only after the search answer is handled, so this wait also
        // covers the request round trip.
        HealthScreens.until(appeal::isShown);

        Press.on(appeal);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResidentInfoComplainActivity.class.getName(), next.getComponent().getClassName());
        // The appeal is opened with complain from-type 1, the pid from the search answer and the
        // bean holding the typed name.
        assertEquals(1, next.getIntExtra("resident_complain_from_type", 0));
        assertEquals("P9", next.getStringExtra("pid"));
        assertEquals("张三", ((ResidentBaseInfoBean) next.getParcelableExtra("resident_base_info")).name);
    }
}
