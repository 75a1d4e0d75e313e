/*
 * Opens TransferRecordActivity against the stub backend with RECORDS answered per test, and checks
 * its two list tabs. Transfers are asked for with server=2 and out-patient visits with server=7,
 * on the same path. shown waits until a tab's list has its first row bound and lies on screen.
 * asked counts the transfers' page requests, and fullPage builds a 20-row answer. Tests cover
 * paging after a failure, reloading on resume, the new mark, the status badge's contrast, and the
 * intents rows start.
 */
package com.elvonia.sq.doctor.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.elvonia.sq.doctor.Contrast;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.activity.AppointmentDetailActivity;
import com.elvonia.sq.doctor.activity.OutPatientDetailActivity;
import com.elvonia.sq.doctor.activity.TransferRecordActivity;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.RecordedRequest;
import stubs.backend.BackendServer;

/**
 * The transfer records: the first tab lists the doctor's transfers, a new one loses its mark and
 * opens its appointment; the out-patient tab lists the visits and one opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferRecordFragmentTest {
    /**
     * Both tabs ask this path; only the server field tells them apart.
     */
    private static final String RECORDS = "/appointment/consultationRecord/";

    private static XRecyclerView shown(TransferRecordActivity screen, int tab, int id) throws InterruptedException {
        // The tab index is the fragment's place in the fragment manager.
        XRecyclerView list = screen.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(id);
        // a tab's page slides in, then its rows come: wait until they lie in the window
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.vp_transfer);
        Press.slid(pager);
        // getGlobalVisibleRect is true only once part of the list is visible in the window.
        Fragments.until(() -> Fragments.row(list, 1) != null && list.getGlobalVisibleRect(new android.graphics.Rect()));
        return list;
    }

    /** How many times the transfers' list asked for this page. */
    private static int asked(BackendServer backend, int page) {
        int times = 0;
        for (RecordedRequest request : backend.received(RECORDS)) {
            String form = "&" + request.getBody().clone().readUtf8() + "&";
            // Only transfers' requests (server=2) count. The & wrapping keeps page=20 from
            // matching page 2: "server=2&page=2" becomes "&server=2&page=2&".
            times += form.contains("&server=2&") && form.contains("&page=" + page + "&") ? 1 : 0;
        }
        return times;
    }

    /** A full page of the doctor's transfers. */
    private static String fullPage() {
        StringBuilder rows = new StringBuilder();
        // Twenty rows with ids 1 to 20; the tests expect a scroll past them to ask for page 2.
        for (int i = 1; i <= 20; i++) {
            rows.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"title\":\"To Dr Wu ").append(i).append("\",\"status\":1}");
        }
        return "{\"status\":1,\"data\":[" + rows + "]}";
    }

    @Test
    public void backFromARecordEachRecordIsListedOnce() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer(RECORDS, fullPage());
        ActivityController<TransferRecordActivity> screen = Robolectric.buildActivity(TransferRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransferRecordActivity.class)).setup().visible();
        XRecyclerView transfers = shown(screen.get(), 0, R.id.transfer_record_pulllist);
        // Page 2 answers one more transfer, id 21.
        backend.answer(RECORDS, "{\"status\":1,\"data\":[{\"id\":21,\"title\":\"To Dr Li\",\"status\":1}]}");
        Fragments.toEnd(transfers);
        // the refresh header, the 21 transfers and the footer
        Fragments.until(() -> transfers.getAdapter().getItemCount() == 23);

        // The reload on resume gets a full first page again.
        backend.answer(RECORDS, fullPage());
        // a record's detail opened and closed again
        screen.pause().resume();
        Fragments.until(() -> transfers.getAdapter().getItemCount() != 23);
        // 22 is the header, 20 transfers and the footer, so the reload replaced the 21 listed
        // transfers and did not add to them.
        assertEquals(22, transfers.getAdapter().getItemCount());
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgain() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer(RECORDS, fullPage());
        TransferRecordActivity screen = Robolectric.buildActivity(TransferRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransferRecordActivity.class)).setup().visible().get();
        XRecyclerView transfers = shown(screen, 0, R.id.transfer_record_pulllist);

        // The next page answers 500 with an empty body, so it fails.
        backend.answer(RECORDS, 500, "");
        Fragments.toEnd(transfers);
        Fragments.until(() -> asked(backend, 2) == 1);
        backend.answer(RECORDS, "{\"status\":1,\"data\":[{\"id\":21,\"title\":\"To Dr Li\",\"status\":1}]}");
        Fragments.toEnd(transfers);
        // Scrolling again must ask for page 2 a second time, not move on past it.
        Fragments.until(() -> asked(backend, 2) == 2);
    }

    @Test
    public void bothTabsListTheirRecordsAndOneOpensItsDetail() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // One record, id 61, marked new by is_new 1.
        backend.answer(RECORDS, "{\"status\":1,\"data\":[{\"id\":61,\"title\":\"To Dr Wu\",\"status\":1,\"status_name\":\"Booked\","
                + "\"remarks\":\"Hearts\",\"create_time\":\"2026-12-01\",\"is_new\":1}]}");
        TransferRecordActivity screen = Robolectric.buildActivity(TransferRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransferRecordActivity.class)).setup().visible().get();
        XRecyclerView transfers = shown(screen, 0, R.id.transfer_record_pulllist);
        TitleBar.heads(screen.findViewById(R.id.activity_transfer_record_headerView), "转诊记录");
        Press.shown(transfers);
        View row = transfers.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("To Dr Wu", ((TextView) row.findViewById(R.id.tv_transfer_record_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_transfer_record_new_tag).getVisibility());
        // the status reads on its badge
        assertTrue(Contrast.of(row.findViewById(R.id.tv_transfer_record_status)) >= 4.5);
        Press.row(transfers, 1);
        Fragments.idle();
        // The same row view loses its new tag once pressed.
        assertEquals(View.GONE, row.findViewById(R.id.tv_transfer_record_new_tag).getVisibility());
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppointmentDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(61, opened.getIntExtra("id", 0));
        assertEquals("transfer_record", opened.getStringExtra("from"));

        // This view switches to the out-patient tab at index 1.
        Press.on(screen.findViewById(R.id.ll_outpatients));
        Fragments.idle();
        // The visits list gets its rows from the same scripted RECORDS answer.
        XRecyclerView visits = shown(screen, 1, R.id.outPatients_pulllist);
        assertTrue(Contrast.of(visits.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_transfer_record_status)) >= 4.5);
        Press.row(visits, 1);
        Fragments.idle();
        opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(OutPatientDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("out_record", opened.getStringExtra("from"));
        String asked = "";
        for (RecordedRequest request : backend.received(RECORDS)) {
            asked += Fragments.form(request) + "\n";
        }
        // The transfers tab asked with server=2 and the visits tab with server=7.
        assertTrue(asked, asked.contains("server=2") && asked.contains("server=7"));
    }
}
