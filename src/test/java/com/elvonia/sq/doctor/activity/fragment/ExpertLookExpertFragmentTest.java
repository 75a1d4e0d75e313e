/*
 * Opens the expert list for a patient against a stubbed expert list. One test checks the second
 * expert's row and that tapping it starts the details with that expert and patient. The other
 * stubs a full first page, fails page 2 and checks that reaching the end again asks for page 2
 * once more.
 */
package com.elvonia.sq.doctor.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.ExpertDetailActivity;
import com.elvonia.sq.doctor.activity.ExpertListActivity;
import com.elvonia.sq.doctor.bean.ExpertVo;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The experts tab of the expert list, opened for a patient: it lists the experts the server gives,
 * and an expert opens the expert's details for that patient.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertLookExpertFragmentTest {

    @Test
    public void theExpertsAreListedAndOneOpensItsDetails() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Two experts, 81 and 82; the test picks 82, so a returned 82 can only come from the
        // tapped row.
        backend.answer("/kzjdoctoruser/index/", "{\"status\":1,\"msg\":\"ok\",\"data\":["
                + "{\"doctoruid\":\"81\",\"is_sign\":\"1\",\"doctorname\":\"Dr. Zhao\",\"hospital_name\":\"First Hospital\"},"
                + "{\"doctoruid\":\"82\",\"is_sign\":\"0\",\"doctorname\":\"Dr. Qian\",\"hospital_name\":\"Second Hospital\"}]}");
        // patientuid 31 is expected to be passed on to the details screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpertListActivity.class)
                .putExtra("patientuid", "31").putExtra("patientname", "Alice");
        ExpertListActivity activity = Robolectric.buildActivity(ExpertListActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.activity_look_expert_listview);
        // At least three items: the header plus the two experts.
        Fragments.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        Press.shown(list);
        // Row 0 is the refresh header; the second expert is row 2.
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(2);
        assertEquals("Dr. Qian", ((TextView) second.itemView.findViewById(R.id.tv_doctor_name)).getText().toString());
        Press.row(list, 2);
        Fragments.idle();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpertDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The details get the tapped expert as a serialized ExpertVo.
        assertEquals("82", ((ExpertVo) opened.getSerializableExtra("select_expert_doctor")).doctoruid);
        // The patient from the opening intent goes on to the details.
        assertEquals("31", opened.getStringExtra("patientuid"));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        StringBuilder experts = new StringBuilder();
        // Twenty experts with uids 100 to 119 make a full first page, so reaching the end can ask
        // for more.
        for (int i = 0; i < 20; i++) {
            experts.append(i == 0 ? "" : ",").append("{\"doctoruid\":\"").append(100 + i).append("\",\"is_sign\":\"1\",\"doctorname\":\"Dr. ").append(i).append("\"}");
        }
        backend.answer("/kzjdoctoruser/index/", "{\"status\":1,\"msg\":\"ok\",\"data\":[" + experts + "]}");
        // visible() shows the window so the list is laid out and can scroll.
        ExpertListActivity activity = Robolectric.buildActivity(ExpertListActivity.class).setup().visible().get();
        XRecyclerView list = activity.findViewById(R.id.activity_look_expert_listview);
        // At least 21 items: the header plus twenty experts.
        Fragments.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 21);
        Press.shown(list);

        // the second page fails; the user scrolls back up and down to the end again
        backend.answer("/kzjdoctoruser/index/", 500, "{}");
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        View footer = list.getLoadingMoreFooterView(View.class);
        // Waits for the failed second request and for the footer to be hidden after the failure.
        Fragments.until(() -> backend.received("/kzjdoctoruser/index/").size() == 2 && footer.getVisibility() == View.GONE);
        // The instant jump to the top lets the next smooth scroll travel to the end again.
        list.scrollToPosition(0);
        Fragments.idle();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // A third request shows the failure did not stop further load-more.
        Fragments.until(() -> backend.received("/kzjdoctoruser/index/").size() == 3);
        // It asks for page 2 again: the failed page did not advance the page asked for.
        assertTrue(Fragments.form(backend.received("/kzjdoctoruser/index/").get(2)).contains("page=2"));
    }
}
