/*
 * Tests of BundlingServiceActivity for a doctor signed in by Fragments.signIn(), against a stub
 * appeal list path. The first test answers with one sealed complaint. It waits for its row, checks
 * the text, then decrypts the param field of the recorded form and expects page 1. The second
 * answers with status 0 and expects the error view in MODE_ERROR.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.Fragments;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;

import stubs.backend.BackendServer;

/**
 * The residents' complaints about the doctor's signing, which the reminders' complaint row and its
 * notification open: the sealed first page is asked for and its complaints listed; a refused
 * first page shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class BundlingServiceActivityTest {
    private static final String APPEALS = "/populationsign/appealList";
    private BackendServer backend;
    private DoctorApplication app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        // The signed-in application is also the context for the intents built in open().
        app = Fragments.signIn();
    }

    private BundlingServiceActivity open() {
        return Robolectric.buildActivity(BundlingServiceActivity.class, new Intent(app, BundlingServiceActivity.class)).setup().visible().get();
    }

    @Test
    public void listsTheComplaints() throws Exception {
        backend.answer(APPEALS, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":[{\"content\":\"The visit was late\","
                + "\"gmt_created\":\"2026-12-01 10:00\"}]}"));
        BundlingServiceActivity complaints = open();
        XRecyclerView list = complaints.findViewById(R.id.bundling_service_list);
        // Position 1 holds the one complaint, and its text view must exist before the row is read.
        Screens.until(() -> list.findViewHolderForAdapterPosition(1) != null
                && list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_waring_detail_more_tv) != null);
        Press.shown(list);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("The visit was late", ((TextView) row.findViewById(R.id.item_waring_detail_more_tv)).getText().toString());
        String form = backend.received(APPEALS).get(0).getBody().readUtf8();
        // "param=" is 6 characters long; the guard below keeps the value whole when param is the
        // form's last field.
        String param = form.substring(form.indexOf("param=") + 6);
        if (param.indexOf('&') >= 0) {
            param = param.substring(0, param.indexOf('&'));
        }
        // The value is URL-decoded and then 3DES-decrypted before page is read.
        assertEquals(1, new JSONObject(Encryption.decrypt3DES(URLDecoder.decode(param, "UTF-8"))).getInt("page"));
    }

    @Test
    public void aRefusedFirstPageShowsTheErrorView() throws InterruptedException {
        // The HTTP answer succeeds, but status 0 in the body still counts as a refused first page.
        backend.answer(APPEALS, Encryption.encrypt3DES("{\"status\":0,\"msg\":\"Not signed\"}"));
        BundlingServiceActivity complaints = open();
        ErrorView errorView = complaints.findViewById(R.id.bundling_service_errorView);
        Screens.until(() -> errorView.getMode() == ErrorView.ErrorMode.MODE_ERROR);
    }
}
