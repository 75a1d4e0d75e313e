/*
 * Opens the resident's online consultation list with pid P1001 against a stub backend answering
 * one consultation. The test checks that the request carries the pid, that the row shows the
 * hospital and complaint, and that the row's follow-up control starts the follow-up page with that
 * row's follow id and detail URL.
 */
package com.ixverel.bhc.resident.onlineDiagnosisList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.onlineDiagnosisDetail.OnlineDiagnosisDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * A resident's online consultations, opened from the detail's menu with the resident's pid: each
 * is listed with its hospital and complaint, and its follow-up opens the follow-up page.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineDiagnosisListActivityTest {

    @Test
    public void theConsultationsAreListedAndOpenTheirFollowUp() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // One result, with followId 42 and followDetailUrl "/follow/detail?id=42", whose values
        // the follow-up extras are checked against below.
        backend.answer("/api/patients/online-patients-list", "{\"code\":0,\"message\":\"ok\",\"data\":{\"totalCount\":1,\"totalPages\":1,\"pageSize\":20,\"pageNumber\":1,"
                + "\"results\":[{\"medicalId\":\"M1\",\"followStatus\":0,\"followId\":42,\"followDetailUrl\":\"/follow/detail?id=42\",\"clinicDate\":\"2026-12-01\","
                + "\"clinicHospName\":\"第一医院\",\"chiefComplaint\":\"头痛\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineDiagnosisListActivity.class);
        // The list is asked for the resident given by this pid extra.
        intent.putExtra("pid", "P1001");
        OnlineDiagnosisListActivity activity = Robolectric.buildActivity(OnlineDiagnosisListActivity.class, intent).setup().visible().get();
        TitleBar.shows(activity, "在线问诊");
        // The wait must end before the request is read, since the list is requested
        // asynchronously.
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 1);

        // The pid from the intent, P1001, must be sent in the request body.
        assertTrue(backend.received("/api/patients/online-patients-list").get(0).getBody().readUtf8().contains("\"pid\":\"P1001\""));
        // Lets the rows lay out before their texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.getListHolderView().getSmartRecyclerView().getRecyclerView();
        View row = HealthScreens.row(list, 0);
        assertTrue(HealthScreens.texts(row).contains("第一医院"));
        assertTrue(HealthScreens.texts(row).contains("头痛"));
        // Only the row's follow-up control is pressed, not the whole row.
        Press.on(row.findViewById(R.id.resident_item_online_diagnosis_list_follow));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OnlineDiagnosisDetailActivity.class.getName(), opened.getComponent().getClassName());
        // followId 42 from the answer comes back as a long extra; 0 is what a missing extra would
        // give.
        assertEquals(42L, opened.getLongExtra("online_diagnosis_key_follow_id", 0));
        // Only the end is compared, since the URL may carry a prefix before the server's path.
        assertTrue(opened.getStringExtra("loading_weburl").endsWith("/follow/detail?id=42"));
    }
}
