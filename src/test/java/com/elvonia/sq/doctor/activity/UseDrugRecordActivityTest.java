/*
 * Checks the drug records screen against a stubbed backend. The first test opens it with full
 * extras and checks the single record's row, its labels and the request form. The other tests open
 * it through opened(), using records() to build pages of a chosen size. One checks that a failed
 * next page is asked for again, and the other that a short first page shows the no-more footer.
 * Every test resets the backend and sets the RECORDS answer before building the activity, because
 * the list is only read after the activity opens.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.widget.xrecyclerview.LoadingMoreFooter;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.Arrays;

import stubs.backend.BackendServer;

/**
 * A patient's drug records, opened from the patient's detail: each record's drug, how often, and
 * the symptoms the patient reported with it (or none).
 */
@RunWith(RobolectricTestRunner.class)
public class UseDrugRecordActivityTest {
    /**
     * Records path; its answer is set before each screen is built and replaced when a later page
     * must differ.
     */
    private static final String RECORDS = "/drug/indexdrug_record/";

    @Test
    public void theDrugsAndTheirSymptomsAreListed() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // One record with an empty other_symptom and a symptom map of two entries, so both the
        // empty text and the symptom chips are checked.
        backend.answer(RECORDS, "{\"status\":1,\"data\":[{\"in_time\":\"2026-12-01 08:00\",\"drug_name\":\"Aspirin\",\"unit\":\"Once a day\","
                + "\"other_symptom\":\"\",\"symptom\":{\"1\":\"Dizzy\",\"2\":\"Nausea\"}}]}");
        UseDrugRecordActivity records = Robolectric.buildActivity(UseDrugRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UseDrugRecordActivity.class).putExtra("patientuid", 31)
                        .putExtra("patientFid", 9).putExtra("isUid", true).putExtra("problem_id", 51)).setup().visible().get();
        XRecyclerView list = records.findViewById(R.id.plv_use_drug_record);
        // the header row, then the record
        Screens.until(() -> {
            // Each poll moves the main looper's clock on by 20 ms so posted, delayed work can run
            // before the row is looked for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(1) != null;
        });
        Press.shown(list);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        TitleBar.heads(records, "用药记录");
        assertEquals("Aspirin", ((TextView) row.findViewById(R.id.tv_drug_name)).getText().toString());
        assertEquals("Once a day", ((TextView) row.findViewById(R.id.tv_drug_frequency)).getText().toString());
        // An empty other_symptom must be shown as the empty string resource, not as blank text.
        assertEquals(records.getString(R.string.empty), ((TextView) row.findViewById(R.id.tv_other_symptom)).getText().toString());
        ViewGroup symptoms = row.findViewById(R.id.flowly_uncomfortable_symptom);
        // Each entry of the symptom map becomes one child, so two entries give two children with
        // Dizzy first.
        assertEquals(2, symptoms.getChildCount());
        assertEquals("Dizzy", ((TextView) symptoms.getChildAt(0)).getText().toString());
        // each value beside its label
        assertEquals("药品名称", Screens.label(row.findViewById(R.id.tv_drug_name)));
        assertEquals("用药频次", Screens.label(row.findViewById(R.id.tv_drug_frequency)));
        assertEquals("不适症状", Screens.label(symptoms));
        // The first request's body is decoded twice before the form fields are checked.
        String asked = URLDecoder.decode(URLDecoder.decode(backend.received(RECORDS).get(0).getBody().readUtf8(), "UTF-8"), "UTF-8");
        // isUid true must send usertype=uid with the patientuid 31 as userid, along with
        // problem_id 51.
        assertTrue(asked, asked.contains("usertype=uid") && asked.contains("userid=31") && asked.contains("problem_id=51"));
    }

    @Test
    public void aNextPageTheServerFailsIsAskedForAgain() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // A first page of 20 records, so that reaching the end asks for a second page.
        backend.answer(RECORDS, records(20));
        XRecyclerView list = opened();
        // The next page is answered with HTTP 500, which must show the Server Error toast.
        backend.answer(RECORDS, 500, "{}");
        Screens.toEnd(list);
        Screens.until(() -> "Server Error".equals(ShadowToast.getTextOfLatestToast()));
        backend.answer(RECORDS, records(1));
        Screens.toEnd(list);
        // Three requests: the first page, the failed page and the retry, so index 2 is the retry.
        Screens.until(() -> backend.received(RECORDS).size() == 3);
        String asked = URLDecoder.decode(backend.received(RECORDS).get(2).getBody().readUtf8(), "UTF-8");
        // Matching the whole page=2 pair means page=20 would not pass.
        assertTrue(asked, Arrays.asList(asked.split("&")).contains("page=2"));
    }

    @Test
    public void aShortFirstPageShowsThereIsNoMore() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // A first page of only one record, which must mark the list as ended.
        backend.answer(RECORDS, records(1));
        XRecyclerView list = opened();
        View footer = list.getLoadingMoreFooterView(LoadingMoreFooter.class);
        // The footer's texts are searched for the no_more_data string, and the footer must also be
        // visible.
        Screens.until(() -> Screens.texts(footer).contains(list.getContext().getString(R.string.no_more_data)));
        assertEquals(View.VISIBLE, footer.getVisibility());
    }

    /** Opens the patient's drug records and waits for their first row. */
    private static XRecyclerView opened() throws Exception {
        // Only patientuid and isUid are passed, which the paging tests need.
        UseDrugRecordActivity records = Robolectric.buildActivity(UseDrugRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UseDrugRecordActivity.class).putExtra("patientuid", 31)
                        .putExtra("isUid", true)).setup().visible().get();
        XRecyclerView list = records.findViewById(R.id.plv_use_drug_record);
        // Position 0 is the header, so waiting for position 1 waits for the first record.
        Screens.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return Screens.row(list, 1) != null;
        });
        return list;
    }

    /** A page of records with this many rows. */
    private static String records(int count) {
        StringBuilder page = new StringBuilder("{\"status\":1,\"data\":[");
        for (int i = 0; i < count; i++) {
            // Only the first entry has no leading comma, so a count of 2 gives [{…Drug 0…},{…Drug
            // 1…}] and a count of 0 gives an empty data array.
            page.append(i == 0 ? "" : ",").append("{\"in_time\":\"2026-12-01 08:00\",\"drug_name\":\"Drug ").append(i).append("\",\"unit\":\"Once a day\"}");
        }
        return page.append("]}").toString();
    }
}
