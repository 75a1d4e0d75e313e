/*
 * Checks PatientConsultHistoryActivity, started with patient uid 31 and a name, against a stub
 * backend answering the history path. The first test answers three records and expects only the
 * two of type 1 as rows after a header. It then presses each row and inspects the next started
 * intent: the record with ismyproblem 1 opens QuestionChatActivity with its problem_id and the
 * patient's uid, and the one flagged isotherreply opens ConsultMessageActivity. The second test
 * answers a full page of 50 records, one of them of another type, and checks that scrolling to the
 * end still asks for page 2.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.time.Duration;

import stubs.backend.BackendServer;

/**
 * A patient's consultations, opened from the patient's detail: the server's questions are listed
 * (only questions), the doctor's own opens its chat and one another doctor answered opens as a
 * record.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientConsultHistoryActivityTest {
    /**
     * Path the stub backend answers and records for the history requests.
     */
    private static final String HISTORY = "/problem/history/";

    @Test
    public void theQuestionsAreListedAndOpenTheirChatOrRecord() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Records 51 and 53 are type 1 while 52 is type 2 and is expected to be left out, so Cough
        // lands at position 2 rather than 3.
        backend.answer(HISTORY, "{\"status\":1,\"data\":[{\"problem_id\":51,\"type\":1,\"title\":\"Headache\",\"dateline\":\"2026-12-01\",\"ismyproblem\":1},"
                + "{\"problem_id\":52,\"type\":2,\"title\":\"A phone call\",\"dateline\":\"2026-12-02\"},"
                + "{\"problem_id\":53,\"type\":1,\"title\":\"Cough\",\"dateline\":\"2026-12-03\",\"ismyproblem\":0,\"isotherreply\":1}]}");
        PatientConsultHistoryActivity history = Robolectric.buildActivity(PatientConsultHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientConsultHistoryActivity.class)
                        .putExtra("patientuid", 31).putExtra("patientname", "Alice")).setup().visible().get();
        XRecyclerView list = history.findViewById(R.id.activity_patient_consult_history_pullListview);
        // the header row, then the two questions
        Screens.until(() -> {
            // Advances the main looper 20 ms on each check, so posted work that waits a little can
            // run before the row is looked for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Position 2 exists only once the header and both questions are bound.
            return list.findViewHolderForAdapterPosition(2) != null;
        });
        Press.shown(list);
        assertEquals("Headache", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_patient_consult_history_title)).getText().toString());
        assertEquals("Cough", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_patient_consult_history_title)).getText().toString());
        // The body is URL-decoded twice before matching, so values encoded twice over still read
        // as uid=31 and page=1.
        String asked = URLDecoder.decode(URLDecoder.decode(backend.received(HISTORY).get(0).getBody().readUtf8(), "UTF-8"), "UTF-8");
        assertTrue(asked, asked.contains("uid=31") && asked.contains("page=1"));

        // Position 1 is record 51, the one with ismyproblem 1.
        Press.row(list, 1);
        Screens.idle();
        Intent chat = shadowOf(history).getNextStartedActivity();
        assertEquals(QuestionChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(51, chat.getIntExtra("problem_id", 0));
        assertEquals(31, chat.getIntExtra("patientuid", 0));

        // Position 2 is record 53, with ismyproblem 0 and isotherreply 1.
        Press.row(list, 2);
        Screens.idle();
        Intent record = shadowOf(history).getNextStartedActivity();
        assertEquals(ConsultMessageActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(53, record.getIntExtra("problem_id", 0));
    }

    @Test
    public void aFullPageHoldingOtherRecordsStillLetsTheNextPageLoad() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // a full page of 50 records, one of them a phone call that the list leaves out
        StringBuilder page = new StringBuilder("{\"status\":1,\"data\":[{\"problem_id\":100,\"type\":2,\"title\":\"A phone call\"}");
        // Ids 101 to 149 add 49 questions to the one phone call, 50 records in all, of which only
        // the 49 questions are listed.
        for (int id = 101; id < 150; id++) {
            page.append(",{\"problem_id\":").append(id).append(",\"type\":1,\"title\":\"Question ").append(id).append("\"}");
        }
        backend.answer(HISTORY, page.append("]}").toString());
        PatientConsultHistoryActivity history = Robolectric.buildActivity(PatientConsultHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientConsultHistoryActivity.class)
                        .putExtra("patientuid", 31).putExtra("patientname", "Alice")).setup().visible().get();
        XRecyclerView list = history.findViewById(R.id.activity_patient_consult_history_pullListview);
        // Waits for the first page to be bound; the threshold counts the adapter's items, not the
        // records.
        Screens.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 50);

        // Set before scrolling, so the page 2 request receives this answer.
        backend.answer(HISTORY, "{\"status\":1,\"data\":[{\"problem_id\":150,\"type\":1,\"title\":\"Question 150\"}]}");
        // scrolled to the end, as a user does to see more
        Screens.toEnd(list);
        // A second recorded request shows that load-more fired although only 49 of the 50 records
        // became rows.
        Screens.until(() -> backend.received(HISTORY).size() == 2);
        String asked = URLDecoder.decode(URLDecoder.decode(backend.received(HISTORY).get(1).getBody().readUtf8(), "UTF-8"), "UTF-8");
        assertTrue(asked, asked.contains("page=2"));
    }
}
