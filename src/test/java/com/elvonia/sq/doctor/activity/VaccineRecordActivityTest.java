/*
 * Opens the vaccine record against a stubbed /newinoculation/list/ answer and reads the result
 * through the expandable list's adapter: one age group whose children are that group's vaccines in
 * server order. The second test makes the first request fail and waits for the Server Error toast.
 * It then sets a good answer, pauses and resumes the same controller, and expects the list to be
 * shown.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * A patient's page opens the vaccine record with the patient's uid and fid: the record asks for
 * that patient's vaccines and lists them by age as the server gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class VaccineRecordActivityTest {

    @Test
    public void thePatientsVaccinesAreListed() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // One group at age 0 holding two vaccines; the first has an actual time and the second
        // only an expected one, and the second is the one read back as child 1.
        backend.answer("/newinoculation/list/", "{\"status\":1,\"data\":[{\"age_value\":\"0\",\"age_string\":\"newborn\",\"vaccince_list\":["
                + "{\"id\":\"1\",\"actual_ino_time\":\"1690000000\",\"expect_ino_time\":\"1700000000\",\"vaccine_name\":\"BCG\",\"ino_status\":\"1\",\"cost\":\"0\",\"age_string\":\"newborn\"},"
                + "{\"id\":\"2\",\"expect_ino_time\":\"1700000000\",\"vaccine_name\":\"Hepatitis B\",\"ino_status\":\"0\",\"cost\":\"0\",\"age_string\":\"newborn\"}]}]}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VaccineRecordActivity.class)
                .putExtra("patientuid", 501).putExtra("patientFid", 7).putExtra("patientSign", 1);
        VaccineRecordActivity activity = Robolectric.buildActivity(VaccineRecordActivity.class, open).setup().get();
        ExpandableListView list = activity.findViewById(R.id.vaccine_record_el);
        // Waits until the adapter exists and holds the one answered group.
        Screens.until(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        TitleBar.heads(activity, "疫苗接种记录");

        String body = backend.received("/newinoculation/list/").get(0).getBody().readUtf8();
        // The patientuid 501 and patientFid 7 extras must be sent as uid and fid.
        assertTrue(body, body.contains("uid=501") && body.contains("fid=7"));
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(2, adapter.getChildrenCount(0));
        // getChildView is called with a null convertView, so the adapter builds a fresh view for
        // group 0, child 1 instead of a row from the screen.
        TextView name = adapter.getChildView(0, 1, true, null, list).findViewById(R.id.tv_name_vr_child);
        assertEquals("Hepatitis B", name.getText().toString());
    }

    @Test
    public void aListThatFailedFirstIsShownWhenTheScreenComesBack() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The first request fails with HTTP 500 and an empty object.
        backend.answer("/newinoculation/list/", 500, "{}");
        ActivityController<VaccineRecordActivity> screen = Robolectric.buildActivity(VaccineRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VaccineRecordActivity.class).putExtra("patientuid", 501)).setup();
        Screens.until(() -> "Server Error".equals(ShadowToast.getTextOfLatestToast()));

        backend.answer("/newinoculation/list/", "{\"status\":1,\"data\":[{\"age_value\":\"0\",\"age_string\":\"newborn\",\"vaccince_list\":["
                + "{\"id\":\"1\",\"expect_ino_time\":\"1700000000\",\"vaccine_name\":\"BCG\",\"ino_status\":\"0\",\"cost\":\"0\"}]}]}");
        // Pausing and resuming runs the resume path again, and the list shown afterwards means the
        // record was asked for again and the good answer used.
        screen.pause().resume();
        ExpandableListView list = screen.get().findViewById(R.id.vaccine_record_el);
        Screens.until(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        // The list must be visible once the good answer is shown.
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
