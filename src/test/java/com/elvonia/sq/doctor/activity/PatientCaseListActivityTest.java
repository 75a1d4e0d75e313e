/*
 * Opens a patient's case list with the patient extras, against a backend that answers the
 * case-list path. The first test waits for a refresh header plus two cases, then checks the title
 * and that the request carried uid 31 and page 1. It lays out the list by hand, presses the second
 * case and checks the detail intent. The second test fails the next-page request with a 500. It
 * then checks that scrolling to the end again asks for page 2 once more, rather than moving past
 * it.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * A patient's cases, opened from the patient's details: the list shows the cases the server gives
 * for that patient, and a case opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientCaseListActivityTest {
    private static final String LIST = "/Newcase/getUserCaseList";

    @Test
    public void thePatientsCasesAreListedAndOneOpensItsDetail() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Two cases. The second, id 72, has isme 0, which the detail intent must carry through.
        backend.answer(LIST, "{\"status\":1,\"data\":[{\"caseid\":71,\"type\":1,\"dateline\":1700000000,\"isme\":1,\"department_name\":\"Cardiology\"},"
                + "{\"caseid\":72,\"type\":2,\"dateline\":1700100000,\"isme\":0,\"department_name\":\"Neurology\"}]}");
        // isUid true with patientuid 31; the request body is then checked for uid=31.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientCaseListActivity.class)
                .putExtra("isUid", true).putExtra("patientuid", 31).putExtra("patientSign", 1);
        PatientCaseListActivity activity = Robolectric.buildActivity(PatientCaseListActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.plv_patient_case);
        // Three rows: the refresh header plus the two cases.
        Screens.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        TitleBar.heads(activity, "病历夹");
        // Decoded once; the checks need only the plain uid and page fields.
        String sent = URLDecoder.decode(backend.received(LIST).get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(sent, sent.contains("uid=31") && sent.contains("page=1"));

        // A manual measure and layout at 1080 by 1920 creates the view holders, because
        // findViewHolderForAdapterPosition finds none for rows not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 0 is the refresh header; the second case is row 2.
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(2);
        String department = ((TextView) second.itemView.findViewById(R.id.tv_case_department)).getText().toString();
        assertTrue(department, department.contains("Neurology"));
        Press.on(second.itemView);
        Screens.idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatientCaseDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(72, opened.getIntExtra("caseid", 0));
        // Default -1 makes a missing isme extra fail, rather than pass as 0.
        assertEquals(0, opened.getIntExtra("isme", -1));
    }

    /** A page of cases, the first with the id given. */
    private static String cases(int first, int count) {
        // Builds consecutive ids from first to first + count - 1, with commas before all entries
        // but the first; cases(21, 5) gives ids 21 to 25.
        StringBuilder page = new StringBuilder("{\"status\":1,\"data\":[");
        for (int id = first; id < first + count; id++) {
            page.append(id == first ? "" : ",").append("{\"caseid\":").append(id).append(",\"type\":1,\"dateline\":1700000000,\"department_name\":\"Cardiology\"}");
        }
        return page.append("]}").toString();
    }

    @Test
    public void aNextPageTheServerFailsIsAskedForAgain() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Twenty cases fill a first page of 20, and the test expects reaching the end to ask for
        // more.
        backend.answer(LIST, cases(1, 20));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientCaseListActivity.class)
                .putExtra("isUid", true).putExtra("patientuid", 31).putExtra("patientSign", 1);
        PatientCaseListActivity activity = Robolectric.buildActivity(PatientCaseListActivity.class, intent).setup().visible().get();
        XRecyclerView list = activity.findViewById(R.id.plv_patient_case);
        Screens.until(() -> Screens.row(list, 1) != null);

        // The next page answers with HTTP 500 and an empty object.
        backend.answer(LIST, 500, "{}");
        Screens.toEnd(list);
        // The second request is the failed page.
        Screens.until(() -> backend.received(LIST).size() == 2);
        backend.answer(LIST, cases(21, 5));
        Screens.toEnd(list);
        // Sends the idle scroll state on every poll, so the list keeps getting the state change
        // after the earlier scroll, until the third request arrives.
        Screens.until(() -> {
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            return backend.received(LIST).size() == 3;
        });
        String asked = URLDecoder.decode(backend.received(LIST).get(2).getBody().readUtf8(), "UTF-8");
        // The retry after the failure must still ask for page 2.
        assertTrue(asked, asked.contains("page=2"));
    }
}
