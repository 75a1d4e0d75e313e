/*
 * Checks the management result screen in two branches chosen by its from-type string: "0" loads
 * the resident's basic info by pid, and "8" loads the managing doctor by doctor id. open() always
 * puts both the pid and the doctor id in the intent, so each test can check that its own request
 * carries the right key. Each test starts and resets the backend and primes only the request its
 * branch needs. It then waits for the first value row to show the answer before checking the other
 * rows. The resident branch also checks that tapping the signing row opens the deputy list.
 */
package com.ixverel.bhc.resident.residentManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.ChangeDeputyListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The result of managing a resident, opened from the base-info search: a resident now managed by
 * this doctor shows the server's name and ID number and, unsigned, leads to signing; one managed
 * by another doctor shows that doctor.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentManagementResultActivityTest {

    private static ResidentManagementResultActivity open(String fromType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResidentManagementResultActivity.class);
        // The from-type is put as a String, so "0" and "8" are string extras rather than ints.
        intent.putExtra("resident_search_result_from_type", fromType);
        intent.putExtra("pid", "P1001");
        intent.putExtra("manage_doctor_id", "D77");
        return Robolectric.buildActivity(ResidentManagementResultActivity.class, intent).setup().visible().get();
    }

    private static String text(ResidentManagementResultActivity activity, int id) {
        // Casts to TextView, so passing the id of any other kind of view fails with a
        // ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anUnsignedResidentOfMineLeadsToSigning() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/api/population/get-population-basic-info", "{\"code\":0,\"message\":\"ok\",\"data\":{\"pid\":\"P1001\",\"name\":\"张三\","
                + "\"identityCard\":\"330100199001011234\",\"isSign\":0,\"documentState\":1}}");
        ResidentManagementResultActivity activity = open("0");
        // Waits on the first row's text rather than on the request, since rows are filled only
        // after the answer is handled.
        HealthScreens.until(() -> "张三".equals(text(activity, R.id.resident_management_result_item1_value_tv)));
        assertTrue(backend.received("/api/population/get-population-basic-info").get(0).getBody().readUtf8().contains("P1001"));
        assertEquals("330100199001011234", text(activity, R.id.resident_management_result_item2_value_tv));
        // An answer with isSign 0 puts the need_sign text in the third row, and that row is the
        // one pressed below.
        assertEquals(activity.getString(R.string.need_sign), text(activity, R.id.resident_management_result_item3_value_tv));
        TitleBar.shows(activity, "居民管理");

        Press.on(activity.findViewById(R.id.resident_management_result_item3_value_tv));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChangeDeputyListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P1001", next.getStringExtra("pid"));
        // The deputy list is opened with the resident's pid and its from-type 2; an absent int
        // extra would read as 0 and fail.
        assertEquals(2, next.getIntExtra("key_change_deputy_from_type", 0));
    }

    @Test
    public void aResidentOfAnotherDoctorShowsThatDoctor() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/api/population/get-manage-doctor-info", "{\"code\":0,\"message\":\"ok\",\"data\":{\"doctorName\":\"王医生\","
                + "\"hospitalName\":\"一院\",\"departmentName\":\"全科\",\"doctorMobile\":\"13900000000\"}}");
        ResidentManagementResultActivity activity = open("8");
        HealthScreens.until(() -> "王医生".equals(text(activity, R.id.resident_management_result_item1_value_tv)));
        // In this branch the request carries the doctor id from the intent, not the pid.
        assertTrue(backend.received("/api/population/get-manage-doctor-info").get(0).getBody().readUtf8().contains("D77"));
        // The hospital and department names are joined with a hyphen in the second row.
        assertEquals("一院-全科", text(activity, R.id.resident_management_result_item2_value_tv));
    }
}
