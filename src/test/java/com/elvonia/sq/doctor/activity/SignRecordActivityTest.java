/*
 * Tests the sign record list screen against a stub backend that serves plain JSON pages, built
 * inline or by records(count). The first test waits for the first data row, checks its text, and
 * checks that tapping it starts the patient details with the record's uid as an int patientFid and
 * isUid false. The second makes the first load fail with HTTP 500 and checks that the retry view
 * loads the list. The third serves a full page of twenty, fails the next page and checks that a
 * later scroll asks for page 2 again. Rows are read at adapter position 1 because position 0 holds
 * the list's refresh header.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import java.net.URLDecoder;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** The signing records, opened from the reminders: listed from the server; a family member's record opens its details by family id. */
@RunWith(RobolectricTestRunner.class)
public class SignRecordActivityTest {
    /**
     * Shared by the queued answers and by the recorded request lists that the paging test counts.
     */
    private static final String RECORDS = "/sign/getsignhistory/";

    @Test
    public void theRecordsAreListedAndOneOpensThePatient() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Unlike the payment screen's answers, this list is plain JSON and not 3DES-sealed.
        backend.answer("/sign/getsignhistory/", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"content\":\"Zhao signed\","
                + "\"signtime\":\"2026-12-01\",\"uid\":\"31\",\"type\":\"1\"}]}");
        SignRecordActivity activity = Robolectric.buildActivity(SignRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignRecordActivity.class)).setup().get();
        XRecyclerView list = activity.findViewById(R.id.sign_record_list);
        // the refresh header comes first, then the footer until the items come; the list lays out on a frame
        for (int i = 0; i < 500 && Screens.row(list, 1) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        Press.shown(list);
        // Position 1 is the first record, since position 0 is taken by the header.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Zhao signed", ((TextView) row.findViewById(R.id.item_waring_detail_more_tv)).getText().toString());

        Press.on(row.findViewById(R.id.item_detail_ll));
        // The start comes after the click is handled, so the test waits for it to be recorded
        // before taking the intent.
        Screens.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent patient = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatientDetailActivity.class.getName(), patient.getComponent().getClassName());
        // The record's uid string "31" must arrive as the int extra; the default of 0 would show
        // that the extra was missing.
        assertEquals(31, patient.getIntExtra("patientFid", 0));
        assertFalse(patient.getBooleanExtra("isUid", true));
    }

    @Test
    public void aFirstLoadThatFailsOffersToTryAgain() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // A 500 status with an empty object makes the first load fail, so that the error layout
        // with its retry view is shown.
        backend.answer(RECORDS, 500, "{}");
        SignRecordActivity activity = Robolectric.buildActivity(SignRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignRecordActivity.class)).setup().visible().get();
        View retry = activity.findViewById(R.id.layout_exception_error_retry);
        Screens.until(retry::isShown);
        // The one-record page is queued before the tap, so that the retried request finds it.
        backend.answer(RECORDS, records(1));
        Press.on(retry);
        XRecyclerView list = activity.findViewById(R.id.sign_record_list);
        Screens.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return Screens.row(list, 1) != null;
        });
    }

    @Test
    public void aNextPageTheServerFailsIsAskedForAgain() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Twenty records make the first page large enough that reaching the end of the list asks
        // for a next page.
        backend.answer(RECORDS, records(20));
        SignRecordActivity activity = Robolectric.buildActivity(SignRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignRecordActivity.class)).setup().visible().get();
        XRecyclerView list = activity.findViewById(R.id.sign_record_list);
        Screens.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return Screens.row(list, 1) != null;
        });

        // The second page fails; for it the test only waits until a second request has been
        // recorded.
        backend.answer(RECORDS, 500, "{}");
        Screens.toEnd(list);
        Screens.until(() -> backend.received(RECORDS).size() == 2);
        backend.answer(RECORDS, records(1));
        Screens.toEnd(list);
        // Each poll reports an idle scroll state to the list so that it can ask again for the
        // failed page, until a third request is recorded.
        Screens.until(() -> {
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            return backend.received(RECORDS).size() == 3;
        });
        // The third request must still ask for page 2, which shows that the failed page was asked
        // for again and not skipped.
        String asked = URLDecoder.decode(backend.received(RECORDS).get(2).getBody().readUtf8(), "UTF-8");
        assertTrue(asked, asked.contains("page=2"));
    }

    /** A page of the given number of records. */
    private static String records(int count) {
        StringBuilder page = new StringBuilder("{\"status\":1,\"msg\":\"ok\",\"data\":[");
        for (int i = 0; i < count; i++) {
            // The comma goes before every record but the first, so records(2) puts two objects
            // separated by one comma in the data array, and records(0) leaves the array empty.
            page.append(i == 0 ? "" : ",").append("{\"content\":\"Zhao signed\",\"signtime\":\"2026-12-01\",\"uid\":\"31\",\"type\":\"1\"}");
        }
        return page.append("]}").toString();
    }
}
