/*
 * Covers the follow-up lists of a signed-in doctor against a stubbed backend whose follow-up
 * endpoints answer with 3DES-encrypted envelopes. The helpers wrap data in that envelope, set the
 * account's hospital name, idle the looper before taking the next started activity, find a
 * screen's list, and read one field from a form-encoded request body. Most tests route to one
 * screen with extras, wait for its rows, check the request fields and the title, then press rows
 * and check the started intent and its extras. One test searches the pending list. The last makes
 * the server refuse and checks that the list stays empty and the send button stays hidden.
 */
package com.ixverel.bhc.health.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Contrast;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixverel.bhc.base.ahstore.account.Account;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;
import stubs.backend.BackendServer;

/**
 * Follow-ups of a signed-in doctor: the pending list (searched by name), a resident's first list
 * (from the pending list or the resident's page), the ways of a follow-up type, the forms to send,
 * and the form page.
 * The follow-up server answers 3DES-encoded, as the app's net client reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowListsTest {
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        app = RuntimeEnvironment.getApplication();
        SignedInDoctor.signIn();
    }

    /**
     * Wraps data in a success envelope with status 1 and encrypts it, as these paths expect; a
     * refusal is answered with backend.answer directly, using status 0.
     */
    private void answer(String path, String data) {
        backend.answer(path, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":" + data + "}"));
    }

    /**
     * Saved on the account so that screens built afterwards read this hospital name; it must be
     * called before routing.
     */
    private static void hospital(String name) {
        Account account = AccountServiceManager.getInstance().getAccount();
        account.hospital_name = name;
        AccountServiceManager.getInstance().saveAccount(account);
    }

    /**
     * Idles first so that starts posted by a click have run; returns null when nothing was
     * started.
     */
    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static RecyclerView list(View root) {
        return root.<com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView>findViewById(R.id.bhc_cm_widget_id_holder_view)
                .getSmartRecyclerView().getRecyclerView();
    }

    /**
     * Clones the body so reading it does not use up the buffer for a later call on the same
     * request. Splits on & and returns the raw, still percent-encoded value: for page=1&keyword=x
     * and the name page it returns 1. Returns null when the field is absent, which tests use to
     * assert a field was not sent.
     */
    private static String form(RecordedRequest request, String name) {
        for (String pair : request.getBody().clone().readUtf8().split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    @Test
    public void thePendingListShowsResidentsAndOneOpensTheirFollowUps() throws Exception {
        // One resident listed, matching the waiting count of 1; disease holds two values joined by
        // a comma, which become separate tags.
        answer("/followup/waitingfollowup", "{\"waitingFollowUpcount\":1,\"waitingConfirmFollowUpcount\":0,\"list\":["
                + "{\"pid\":\"P1\",\"name\":\"张三\",\"gender\":\"1\",\"age\":\"66\",\"crowd_type\":\"老年人\",\"disease\":\"高血压,糖尿病\",\"visitType\":\"1\"}]}");
        answer("/followup/noConfirmList", "{\"waitingFollowUpcount\":1,\"waitingConfirmFollowUpcount\":0,\"list\":[]}");
        FollowPendingActivity activity = HealthScreens.route("/health/FollowPendingActivity", new Bundle());
        // The pending list lives in the screen's first fragment.
        Fragment pending = activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = list(pending.getView());
        HealthScreens.until(() -> rows.getAdapter().getItemCount() == 1);

        // The first load asks for page 1.
        assertEquals("1", form(backend.received("/followup/waitingfollowup").get(0), "page"));
        TitleBar.shows(activity, "随访");
        View row = HealthScreens.row(rows, 0);
        assertTrue(HealthScreens.texts(row).contains("张三"));
        assertTrue(HealthScreens.texts(row.findViewById(R.id.itemFragmentFollowListFlow)).contains("糖尿病"));
        // the tag's word reads against its background
        TextView tag = (TextView) ((ViewGroup) row.findViewById(R.id.itemFragmentFollowListFlow)).getChildAt(0);
        // Requires a contrast ratio of at least 4.5 between the tag's text and its background.
        assertTrue(Contrast.of(tag) >= 4.5);
        Press.on(row);
        Intent first = nextStarted();
        assertEquals(FollowFirstListActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("P1", first.getStringExtra("pid"));
        // 1 marks the first list as opened from the pending list; the other tests route with 2.
        assertEquals(1, first.getIntExtra("follow_list_from", 0));
        assertEquals("1", first.getStringExtra("follow_visit_type"));
    }

    @Test
    public void aResidentsFollowUpTypesOpenTheirWaysAndADingtaoDoctorGetsThePerformanceRecord() throws Exception {
        hospital("定陶区人民医院");
        // Two types come back, but three rows are awaited below; the third is the performance
        // record row added for this hospital.
        answer("/followup/patientWaitingFollowUpList", "{\"canEdit\":\"1\",\"list\":["
                + "{\"visitsTypeName\":\"高血压随访\",\"detectDate\":\"2026-12-01\",\"next\":1,\"visitType\":1},"
                + "{\"visitsTypeName\":\"糖尿病随访\",\"detectDate\":\"2026-11-01\",\"next\":0,\"visitType\":2}]}");
        Bundle extras = new Bundle();
        extras.putString("pid", "P1");
        extras.putInt("follow_list_from", 2);
        FollowFirstListActivity activity = HealthScreens.route("/health/FollowFirstListActivity", extras);
        RecyclerView rows = list(activity.getWindow().getDecorView());
        HealthScreens.until(() -> rows.getAdapter().getItemCount() == 3);

        RecordedRequest asked = backend.received("/followup/patientWaitingFollowUpList").get(0);
        assertEquals("P1", form(asked, "pid"));
        // The first list asks for every type, so no visitType field is sent.
        assertNull(form(asked, "visitType"));
        TitleBar.shows(activity, "随访管理");
        // With canEdit 1 in the answer, the send button is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSendToFollow).getVisibility());
        Press.row(rows, 0);
        Intent ways = nextStarted();
        assertEquals(FollowSecondListActivity.class.getName(), ways.getComponent().getClassName());
        assertEquals("1", ways.getStringExtra("follow_visit_type"));

        // The second type has next 0, so pressing it shows the toast text and starts nothing.
        Press.row(rows, 1);
        assertEquals("发送随访", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // Row 2, the added row, opens the family performance list.
        Press.row(rows, 2);
        assertEquals("com.ixverel.bhc.health.familyPerformance.FamilyPerformanceServiceActivity",
                nextStarted().getComponent().getClassName());
    }

    @Test
    public void aWayOfAFollowUpOpensItsFormPage() throws Exception {
        // This path is spelled with a capital U, and the answer must be registered under exactly
        // the path the screen requests.
        answer("/followUp/waitingfollowuplistcategory", "{\"canEdit\":\"1\",\"list\":[{\"visitsTypeName\":\"高血压随访\","
                + "\"detectDate\":\"2026-12-01\",\"url\":\"/appH5/#/hypertension/detail?id=5\",\"follow_up_visits_id\":\"5\","
                + "\"service_attestation_status\":1}]}");
        Bundle extras = new Bundle();
        extras.putString("pid", "P1");
        extras.putInt("follow_list_from", 2);
        extras.putString("follow_visit_type", "1");
        FollowSecondListActivity activity = HealthScreens.route("/health/FollowSecondListActivity", extras);
        RecyclerView rows = list(activity.getWindow().getDecorView());
        HealthScreens.until(() -> rows.getAdapter().getItemCount() == 1);

        RecordedRequest asked = backend.received("/followUp/waitingfollowuplistcategory").get(0);
        assertEquals("1", form(asked, "visitsType"));
        // source matches the follow_list_from extra, 2.
        assertEquals("2", form(asked, "source"));
        TitleBar.shows(activity, "选择随访方式");
        Press.row(rows, 0);
        Intent page = nextStarted();
        assertEquals(FollowDetailWebActivity.class.getName(), page.getComponent().getClassName());
        // The answer's service_attestation_status of 1 goes with the identification flag being set
        // on the page's intent.
        assertTrue(page.getBooleanExtra("is_complement_identification", false));
        String url = page.getStringExtra("loading_weburl");
        // The relative url from the answer is made absolute with an http base.
        assertTrue(url, url.startsWith("http://") && url.endsWith("/appH5/#/hypertension/detail?id=5"));

        FollowDetailWebActivity form = Robolectric.buildActivity(FollowDetailWebActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The form page loads exactly the address it was given.
        assertEquals(url, shadowOf((WebView) form.findViewById(R.id.BHC_web_view)).getLastLoadedUrl());
    }

    @Test
    public void aFormToSendOpensItsPageOnceTheResidentNeedsNoCheck() throws Exception {
        hospital("定陶区人民医院");
        // The plan list data is a bare array rather than an object holding a list.
        answer("/followup/followplanlist", "[{\"visitsTypeName\":\"高血压随访\",\"visitstype\":1,\"pid\":\"P1\","
                + "\"link\":\"/appH5/#/hypertension/create?pid=P1\"}]");
        // isCollectionAndAuthority 1 lets the row open its page straight away, with no dialog.
        answer("/facerecognition/isCollectionAndAuthority", "{\"isCollectionAndAuthority\":1}");
        Bundle extras = new Bundle();
        extras.putString("pid", "P1");
        extras.putInt("follow_plan_list_from", 1);
        extras.putString("follow_visit_type", "1");
        FollowSendListActivity activity = HealthScreens.route("/health/FollowSendListActivity", extras);
        RecyclerView rows = list(activity.getWindow().getDecorView());
        HealthScreens.until(() -> rows.getAdapter().getItemCount() == 1);

        TitleBar.shows(activity, "发送随访");
        Press.row(rows, 0);
        // Two waits: first for the check request, then for the start that follows its reply.
        HealthScreens.until(() -> !backend.received("/facerecognition/isCollectionAndAuthority").isEmpty());
        HealthScreens.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent page = nextStarted();
        assertEquals(FollowDetailWebActivity.class.getName(), page.getComponent().getClassName());
        // from_type carries the follow_plan_list_from value, 1.
        assertEquals("1", page.getStringExtra("from_type"));

        // A Dingtao doctor's blood-pressure form is the one that reads the cuff.
        FollowDetailWebActivity form = Robolectric.buildActivity(FollowDetailWebActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String loaded = shadowOf((WebView) form.findViewById(R.id.BHC_web_view)).getLastLoadedUrl();
        // For this hospital the create address is changed to the createble route.
        assertTrue(loaded, loaded.endsWith("/appH5/#/hypertension/createble?pid=P1"));
    }

    @Test
    public void aNameSearchedInThePendingListIsAskedForFromPageOne() throws Exception {
        answer("/followup/waitingfollowup", "{\"waitingFollowUpcount\":0,\"waitingConfirmFollowUpcount\":0,\"list\":[]}");
        answer("/followup/noConfirmList", "{\"waitingFollowUpcount\":0,\"waitingConfirmFollowUpcount\":0,\"list\":[]}");
        FollowPendingActivity activity = HealthScreens.route("/health/FollowPendingActivity", new Bundle());
        View pending = activity.getSupportFragmentManager().getFragments().get(0).getView();
        // The first load is awaited so that the search request is the second one received.
        HealthScreens.until(() -> backend.received("/followup/waitingfollowup").size() == 1);

        BHCSearchEditView search = pending.findViewById(R.id.bhcFollowPendingSearchEditview);
        assertTrue("the search's field is not above the list", HealthScreens.above(search, pending.findViewById(R.id.bhc_cm_widget_id_holder_view)));
        // Padded with spaces; the keyword checked below has no encoded spaces, so the screen trims
        // the text before sending it.
        search.getEditText().setText(" 张三 ");
        search.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        HealthScreens.until(() -> backend.received("/followup/waitingfollowup").size() >= 2);
        RecordedRequest searched = backend.received("/followup/waitingfollowup").get(1);
        // Compared in its percent-encoded form, since form() returns values without decoding them.
        assertEquals("%E5%BC%A0%E4%B8%89", form(searched, "keyword"));
        // A search starts again from page 1.
        assertEquals("1", form(searched, "page"));
        // The typing searches as well, 800 ms after the text changed (a timer of its own): waited
        // for here, so that its request does not reach the next test's server.
        HealthScreens.until(() -> backend.received("/followup/waitingfollowup").size() == 3);
    }

    @Test
    public void aRefusedFirstListShowsTheServersWordAndOffersNothingToSend() throws Exception {
        // Status 0 with a list still present in data: the screen must show msg and ignore the
        // data.
        backend.answer("/followup/patientWaitingFollowUpList", Encryption.encrypt3DES("{\"status\":0,\"msg\":\"无权查看\",\"data\":"
                + "{\"canEdit\":\"1\",\"list\":[{\"visitsTypeName\":\"高血压随访\",\"next\":1,\"visitType\":1}]}}"));
        Bundle extras = new Bundle();
        extras.putString("pid", "P1");
        extras.putInt("follow_list_from", 2);
        FollowFirstListActivity activity = HealthScreens.route("/health/FollowFirstListActivity", extras);
        HealthScreens.until(() -> "无权查看".equals(ShadowToast.getTextOfLatestToast()));

        // The list from the refused answer is not shown.
        assertEquals(0, list(activity.getWindow().getDecorView()).getAdapter().getItemCount());
        // The send button stays hidden even though the refused data has canEdit 1.
        assertEquals(View.GONE, activity.findViewById(R.id.btnSendToFollow).getVisibility());
    }
}
