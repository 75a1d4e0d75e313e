/*
 * Opens the expert booking with an expert and a patient in its extras, waits for the server's
 * patient to show, and presses next with no disease name typed. The toast and the empty buy path
 * show that the check stops the booking before any request is sent.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.ExpertVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * Booking an expert for a patient, opened from the expert's details: the patient comes from the
 * server and is chosen, and a booking without a disease name is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertBookingInforActivityTest {
    private static final String BUY = "/service/buyindividual/";

    @Test
    public void thePatientIsShownAndABookingWithoutADiseaseIsRefused() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The patient list answer; its one patient has the uid 7 that the extras name.
        backend.answer("/service/getserviceuser/", "{\"status\":1,\"msg\":\"ok\",\"data\":"
                + "[{\"uid\":7,\"realname\":\"Bob\",\"gender\":\"1\",\"age\":40,\"idcardtype\":0}]}");
        // A success answer is ready on the buy path, so an empty received list below means no
        // request was made, not that one failed.
        backend.answer(BUY, "{\"status\":1,\"msg\":\"ok\",\"data\":{}}");
        ExpertVo expert = new ExpertVo();
        expert.doctorname = "Dr. Wu";
        Bundle bundle = new Bundle();
        // The expert goes in as a Serializable, and its name is what the exclusive doctor field
        // shows.
        bundle.putSerializable("select_expert_doctor", expert);
        bundle.putString("patientuid", "7");
        bundle.putString("patientname", "Bob");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpertBookingInforActivity.class).putExtras(bundle);
        ExpertBookingInforActivity activity = Robolectric.buildActivity(ExpertBookingInforActivity.class, intent).setup().get();
        TextView patient = activity.findViewById(R.id.look_expert_patient_name_value);
        // The name is waited for, since it comes from the patient list answer.
        Screens.until(() -> patient.getText().toString().contains("Bob"));
        assertTrue(((TextView) activity.findViewById(R.id.tv_look_expert_exclusive_doctor)).getText().toString().contains("Dr. Wu"));

        // No disease name was typed, so pressing next must stop at the check.
        Press.on(activity.findViewById(R.id.tv_next));
        // Lets posted work run, so the toast is shown before it is read.
        Screens.idle();
        assertEquals(activity.getString(R.string.look_expert_disease_name_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received(BUY).isEmpty());
    }
}
