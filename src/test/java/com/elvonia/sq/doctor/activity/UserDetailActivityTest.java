/*
 * Opens the doctor's own details screen only to the created state, waits for the name from the
 * stubbed /doctoruser/doctordetail answer to show, then checks that exactly one request was made
 * and that the answered name and hospital were stored in the account held by the application.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** The doctor's own details, opened from the home's side menu: loaded from the server, shown and kept. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {

    @Test
    public void theDoctorsDetailsAreShownAndKept() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/doctoruser/doctordetail", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"doctoruid\":1001,"
                + "\"doctorname\":\"Doctor Li\",\"hospital_name\":\"City Hospital\",\"department_name\":\"Cardiology\",\"score\":12}}");
        // created only: resuming asks again, and that answer would land in the next test
        UserDetailActivity activity = Robolectric.buildActivity(UserDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class)).create().get();
        TextView name = activity.findViewById(R.id.tv_activity_user_detail_name);
        // Waiting for the shown name means the answer has been handled before the stored account
        // is read.
        Screens.until(() -> "Doctor Li".equals(name.getText().toString()));

        // Exactly one request, the one made on create.
        assertEquals(1, backend.received("/doctoruser/doctordetail").size());
        // The answer must also be kept in the application's account keeper, not only shown on
        // screen.
        assertEquals("Doctor Li", DoctorApplication.getApp().getAccountKeeper().getAccount().doctorname);
        assertEquals("City Hospital", DoctorApplication.getApp().getAccountKeeper().getAccount().hospital_name);
    }
}
