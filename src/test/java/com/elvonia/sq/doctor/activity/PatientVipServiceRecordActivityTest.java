/*
 * Opens PatientVipServiceRecordActivity with an unencrypted service-log answer holding one service
 * with one project, waits for the first row after the header, and checks that row's texts. It then
 * reads the request BackendServer recorded to see that the patientuid and isUid extras were sent
 * as user_id and user_type.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** A patient's member services, opened from the patient's detail: each service the server gives, with its projects' use. */
@RunWith(RobolectricTestRunner.class)
public class PatientVipServiceRecordActivityTest {
    private static final String LOG = "/service/servicelog";

    @Test
    public void theServicesAreListedWithTheirProjectsUse() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Unlike the 3DES-wrapped answers in the other tests, this reply is plain JSON. Its
        // over_times of 3 and total_times of 10 are expected to appear on the row as "3/10".
        backend.answer(LOG, "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"service_status\":\"1\",\"service_id\":\"3\",\"service_name\":\"家庭医生\","
                + "\"package_name\":\"基础包\",\"start_time\":\"1765000000000\",\"end_time\":\"1796000000000\",\"project_info\":[{\"project_id\":\"9\","
                + "\"project_name\":\"上门随访\",\"over_times\":\"3\",\"total_times\":\"10\",\"service_record\":[]}]}]}");
        // as the patient's detail opens it for a patient known by uid
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientVipServiceRecordActivity.class)
                .putExtra("patientSign", 1).putExtra("patientuid", 5).putExtra("isUid", 0);
        PatientVipServiceRecordActivity records = Robolectric.buildActivity(PatientVipServiceRecordActivity.class, intent).setup().get();
        XRecyclerView list = records.findViewById(R.id.pullRecordListView);
        Screens.until(() -> Screens.row(list, 1) != null);

        Press.shown(list);
        List<String> texts = Screens.texts(Screens.row(list, 1));
        // The service and package names are formatted through the service_record_name string, and
        // service_status "1" is expected to show the service_is_not_over text. texts.toString() is
        // the failure message, so a failure prints every text found on the row.
        assertTrue(texts.toString(), texts.contains(records.getString(R.string.service_record_name, "家庭医生", "基础包"))
                && texts.contains(records.getString(R.string.service_is_not_over)) && texts.contains("上门随访") && texts.contains("3/10"));
        String asked = backend.received(LOG).get(0).getBody().readUtf8();
        // patientuid 5 is sent as user_id and isUid 0 as user_type.
        assertTrue(asked, asked.contains("user_id=5") && asked.contains("user_type=0"));
    }
}
