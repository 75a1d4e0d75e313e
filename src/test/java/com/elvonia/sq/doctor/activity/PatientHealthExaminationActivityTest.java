/*
 * Tests the health examination list of a family member given by the patientFid extra, with
 * 3DES-sealed answers. The member's id is sent sealed and URL-encoded. The test rebuilds the
 * expected text with the same helper, so it depends on encrypt3DES giving the same output for the
 * same input. One test opens a report page and checks its title and address; the other fails the
 * next page once and checks that it is asked for again.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.ixverel.bhc.encryption.Encryption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.Arrays;

import stubs.backend.BackendServer;

/**
 * A family member's health examinations, opened from the patient's detail: the server's reports
 * are listed by name and date, and one opens its report page for that member; a next page that
 * failed to come is asked for again.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientHealthExaminationActivityTest {
    private static final String REPORTS = "/healthexam/healthexamlist";

    @Test
    public void theReportsAreListedAndOneOpensItsPage() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // h5_url is empty here, and the page address expected below is built from the member's fid
        // and the report's id.
        backend.answer(REPORTS, Encryption.encrypt3DES("{\"status\":1,\"data\":[{\"id\":4,\"name\":\"Annual check\",\"detectDate\":\"2026-11-30\",\"h5_url\":\"\"}]}"));
        PatientHealthExaminationActivity reports = Robolectric.buildActivity(PatientHealthExaminationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientHealthExaminationActivity.class).putExtra("patientFid", 9)).setup().visible().get();
        XRecyclerView list = reports.findViewById(R.id.health_examination_xlv);
        // the header row, then the report
        Screens.until(() -> {
            // Each check of the condition also moves the main looper 20 ms, so posted layout runs
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(1) != null;
        });
        Press.shown(list);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Annual check", ((TextView) row.findViewById(R.id.item_common_text_title)).getText().toString());
        // The description is the check-time string with the date put right after it, with no space
        // between.
        assertEquals(reports.getString(R.string.health_examination_check_time) + "2026-11-30",
                ((TextView) row.findViewById(R.id.item_common_text_desc)).getText().toString());
        String asked = backend.received(REPORTS).get(0).getBody().readUtf8();
        // The int 9 from the extra is sealed as the text "9", then form-encoded.
        assertTrue(asked, asked.contains("fid=" + URLEncoder.encode(Encryption.encrypt3DES("9"), "UTF-8")));

        Press.on(row);
        Screens.idle();
        Intent page = shadowOf(reports).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("Annual check", page.getStringExtra("activity_title"));
        String url = page.getStringExtra("loading_weburl");
        // fid and id are sealed and encoded the same way and must appear joined in that order.
        assertTrue(url, url.contains("/healthexam/healthexamDetail?fid=" + URLEncoder.encode(Encryption.encrypt3DES("9"), "UTF-8")
                + "&id=" + URLEncoder.encode(Encryption.encrypt3DES("4"), "UTF-8")));
    }

    @Test
    public void aNextPageThatFailedIsAskedAgain() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer(REPORTS, Encryption.encrypt3DES("{\"status\":1,\"data\":[{\"id\":4,\"name\":\"Annual check\",\"detectDate\":\"2026-11-30\"}]}"));
        PatientHealthExaminationActivity reports = Robolectric.buildActivity(PatientHealthExaminationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientHealthExaminationActivity.class).putExtra("patientFid", 9)).setup().visible().get();
        XRecyclerView list = reports.findViewById(R.id.health_examination_xlv);
        Screens.until(() -> Screens.row(list, 1) != null);

        // The next request fails with status 500; the test waits for the Server Error toast before
        // offering the next page.
        backend.answer(REPORTS, 500, "{}");
        Screens.toEnd(list);
        Screens.until(() -> "Server Error".equals(ShadowToast.getTextOfLatestToast()));
        backend.answer(REPORTS, Encryption.encrypt3DES("{\"status\":1,\"data\":[{\"id\":5,\"name\":\"Eye check\",\"detectDate\":\"2026-12-02\"}]}"));
        Screens.toEnd(list);
        // Three requests: the first load, the failed page and the retry, whose body must carry
        // page=2 as a whole field.
        Screens.until(() -> backend.received(REPORTS).size() == 3);
        String asked = backend.received(REPORTS).get(2).getBody().readUtf8();
        assertTrue(asked, Arrays.asList(asked.split("&")).contains("page=2"));
    }
}
