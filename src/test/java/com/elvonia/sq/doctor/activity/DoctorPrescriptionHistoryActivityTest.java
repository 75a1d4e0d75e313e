/*
 * Robolectric tests that drive DoctorPrescriptionHistoryActivity against a stub HTTP backend. Each
 * test first primes the stub's answer for the page path, then builds the screen through open(),
 * then polls with Screens.until until the list, the error view or a started intent reaches the
 * expected state. setUp starts and resets the stub and signs a doctor in before every test, so
 * each screen is built with a session and a primed answer. The checks cover what is rendered and
 * also what was asked: the recorded request's path and the intent the row starts.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.Fragments;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;

/**
 * The doctor's prescriptions, which the prescription screen's history entry opens: the
 * prescription server's first page is listed with each one's state, and one opens its detail
 * page; no prescriptions show the no-data view, and a failed load the error view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class DoctorPrescriptionHistoryActivityTest {
    /**
     * The one path the stub answers and records here; each test primes it before calling open(),
     * so the answer is already in place when the activity makes its first request.
     */
    private static final String PAGE = "/api/prescription/page";
    private BackendServer backend;
    private DoctorApplication app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        app = Fragments.signIn();
    }

    private DoctorPrescriptionHistoryActivity open() {
        // Builds the activity through Robolectric's lifecycle with an intent that carries no
        // extras, and keeps the window visible so the list can lay out its rows.
        return Robolectric.buildActivity(DoctorPrescriptionHistoryActivity.class,
                new Intent(app, DoctorPrescriptionHistoryActivity.class)).setup().visible().get();
    }

    @Test
    public void listsThePrescriptionsAndOneOpensItsDetail() throws Exception {
        // One result whose prescriptionStatus is 2 and whose key is RX42; the status is expected
        // to render as the prescription_have_pay text, and the key is expected in the detail URL.
        backend.answer(PAGE, "{\"totalCount\":1,\"totalPages\":1,\"results\":[{\"prescriptionKey\":\"RX42\",\"prescriptionStatus\":2,"
                + "\"prescriptionTime\":\"2026-12-01 09:00\",\"patientInfo\":{\"name\":\"Zhang San\"}}]}");
        DoctorPrescriptionHistoryActivity history = open();
        XRecyclerView list = history.findViewById(R.id.prescription_history_list);
        // The rows appear only after the load completes, so the test polls until position 1 has a
        // holder whose item view already contains the name view, before reading any text.
        Screens.until(() -> list.findViewHolderForAdapterPosition(1) != null
                && list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_prescription_history_name) != null);
        Press.shown(list);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Zhang San", ((TextView) row.findViewById(R.id.item_prescription_history_name)).getText().toString());
        assertEquals(history.getString(R.string.prescription_have_pay),
                ((TextView) row.findViewById(R.id.item_prescription_history_status)).getText().toString());
        // The first recorded request must ask for page 1, the first page of the list.
        assertTrue(backend.received(PAGE).get(0).getPath().contains("pageNumber=1"));

        Press.on(row);
        // A one-element array lets the lambda store the intent; getNextStartedActivity consumes
        // what it returns, so the detail[0] != null check keeps the intent once it is found
        // instead of polling past it.
        Intent[] detail = new Intent[1];
        Screens.until(() -> detail[0] != null || (detail[0] = shadowOf(history).getNextStartedActivity()) != null);
        assertEquals(DoctorPrescriptionWebActivity.class.getName(), detail[0].getComponent().getClassName());
        // The detail URL carries the stubbed prescriptionKey as recipeId, so changing the key in
        // the answer changes this suffix.
        assertTrue(detail[0].getStringExtra("loading_weburl").endsWith("/recipeHis/detail?recipeId=RX42"));
    }

    @Test
    public void aFailedLoadShowsTheErrorView() throws InterruptedException {
        // A 502 answer from the page path must switch the error view to MODE_ERROR.
        backend.answer(PAGE, 502, "Bad Gateway");
        DoctorPrescriptionHistoryActivity history = open();
        ErrorView errorView = history.findViewById(R.id.prescription_history_errorView);
        Screens.until(() -> errorView.getMode() == ErrorView.ErrorMode.MODE_ERROR);
    }

    @Test
    public void noPrescriptionsShowNoData() throws InterruptedException {
        // A successful answer with totalCount 0 and an empty results array must select
        // MODE_NO_DATA_PICTURE rather than the error mode.
        backend.answer(PAGE, "{\"totalCount\":0,\"totalPages\":0,\"results\":[]}");
        DoctorPrescriptionHistoryActivity history = open();
        ErrorView errorView = history.findViewById(R.id.prescription_history_errorView);
        Screens.until(() -> errorView.getMode() == ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
    }
}
