/*
 * Exercises PatientSelectDoctorActivity against a 3DES-encrypted team answer from BackendServer.
 * The @Before method sets that answer and opens the activity with doctoruid 1001. It waits until
 * row 2 of the XRecyclerView exists, then keeps the activity and the list in fields shared by the
 * tests. The tests tap rows and the next button through Press, then check the activity's result or
 * a toast. The last test opens a second activity of its own, first with an answer that lacks its
 * data array.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.ixverel.bhc.encryption.Encryption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The team's doctor who signs a patient's service, chosen from the sign confirmation: the server's
 * team is listed with the signing doctor ticked, the doctor tapped goes back; with none ticked the
 * choice is refused. An answer without the team is told, and tried again.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientSelectDoctorActivityTest {
    private PatientSelectDoctorActivity select;
    private XRecyclerView list;

    @Before
    public void openAsTheSignConfirmationDoes() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Doctor Li, whose doctorId 1001 equals the doctoruid extra, lands at row 1. Doctor Wang
        // lands at row 2, behind the refresh header at row 0.
        backend.answer("/signservice/doctorteammember", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":["
                + "{\"doctorId\":1001,\"doctorName\":\"Doctor Li\",\"hospitalName\":\"City Hospital\",\"departmentName\":\"General\"},"
                + "{\"doctorId\":2002,\"doctorName\":\"Doctor Wang\",\"hospitalName\":\"Town Clinic\",\"departmentName\":\"General\"}]}"));
        select = Robolectric.buildActivity(PatientSelectDoctorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientSelectDoctorActivity.class).putExtra("doctoruid", 1001)).setup().get();
        list = select.findViewById(R.id.patient_select_doctor_list);
        // the refresh header comes first, then the doctors
        Screens.until(() -> Screens.row(list, 2) != null);
    }

    @Test
    public void theTappedDoctorGoesBack() throws Exception {
        Press.shown(list);
        // Row 2 is checked to be Doctor Wang before the tap, so a reordered list fails here rather
        // than on the result extras.
        assertTrue(Screens.texts(Screens.row(list, 2)).contains("Doctor Wang"));
        Press.row(list, 2);
        Press.on(select.findViewById(R.id.tv_patient_select_doctor_next));
        // The result is read only once isFinishing turns true, because the activity sets it on its
        // way out.
        Screens.until(select::isFinishing);
        Intent result = shadowOf(select).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The extras carry Wang's doctorId 2002 and his hospitalName from the answer, not the
        // signing doctor's 1001.
        assertEquals(2002, result.getIntExtra("selectDoctorId", 0));
        assertEquals("Town Clinic", result.getStringExtra("selectDoctorHospital"));
    }

    @Test
    public void withTheTickTakenOffNoDoctorIsChosen() throws Exception {
        // the signing doctor is ticked; tapping it takes the tick off
        Press.row(list, 1);
        Press.on(select.findViewById(R.id.tv_patient_select_doctor_next));
        // The refusal appears as a toast with the sign_service_select_doctor string, and the
        // activity stays open.
        Screens.until(() -> select.getString(R.string.sign_service_select_doctor).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(select.isFinishing());
    }

    @Test
    public void aTeamAnswerWithoutItsListIsToldAndTriedAgain() throws Exception {
        // This answer is set after the one from @Before without a reset, and the activity opened
        // next receives this reply with no data.
        BackendServer backend = BackendServer.start();
        backend.answer("/signservice/doctorteammember", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\"}"));
        PatientSelectDoctorActivity again = Robolectric.buildActivity(PatientSelectDoctorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientSelectDoctorActivity.class).putExtra("doctoruid", 1001)).setup().get();
        View retry = again.findViewById(R.id.layout_exception_error_retry);
        // A status 1 answer without a data array still ends in the error layout, and the test
        // waits for its retry view to show.
        Screens.until(retry::isShown);

        // The path is answered again with one doctor before retry is pressed, so the retried
        // request gets a list.
        backend.answer("/signservice/doctorteammember", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":["
                + "{\"doctorId\":1001,\"doctorName\":\"Doctor Li\",\"hospitalName\":\"City Hospital\",\"departmentName\":\"General\"}]}"));
        Press.on(retry);
        XRecyclerView doctors = again.findViewById(R.id.patient_select_doctor_list);
        // With a single doctor, the list has only row 1 after the header, so that is the row
        // waited for.
        Screens.until(() -> Screens.row(doctors, 1) != null);
        Press.shown(doctors);
        assertTrue(Screens.texts(Screens.row(doctors, 1)).contains("Doctor Li"));
    }
}
