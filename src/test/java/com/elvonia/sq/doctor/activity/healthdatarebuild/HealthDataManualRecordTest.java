/*
 * Drives a blood pressure from the manual-record screen through the analysis and save requests,
 * then opens a BMI result directly. Pressing finish posts the record to the analysis path. The
 * record screen then starts the result screen, and the test rebuilds that screen from the started
 * Intent. The result screen shows the returned values, takes a symptom note and posts the create
 * request. The BMI screen is built from a hand-made analysis object, so no request is made for it.
 * The patient object and the backend's list of received requests are shared by both halves.
 */
package com.elvonia.sq.doctor.activity.healthdatarebuild;

import static com.elvonia.sq.doctor.activity.healthdatarebuild.HealthDataManagerTest.answer;
import static com.elvonia.sq.doctor.activity.healthdatarebuild.HealthDataManagerTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.ixverel.bhc.encryption.Encryption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import stubs.backend.BackendServer;

/**
 * A measurement recorded by hand from a kind's manager: the record is analysed by the server, the
 * analysis is shown (each value beside its name; a BMI's without the note of symptoms), and saving
 * it sends the values with the doctor's note of symptoms.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDataManualRecordTest {

    @Test
    public void aBloodPressureIsAnalysedAndSaved() throws Exception {
        BackendServer backend = BackendServer.start();
        // Reset so that received(...) lists only this test's requests, which makes get(0) below
        // the first call of each path.
        backend.reset();
        // The reply's sbp 150 and dbp 95 must reappear on the result screen, and its status 3 must
        // come back in the save as inspect_status.
        backend.answer("/healthdata/bloodPressureAnalysis", answer("{\"start_time\":\"1765700000\",\"sbp_level\":\"150\",\"dbp_level\":\"95\","
                + "\"pr\":\"80\",\"status\":\"3\",\"unusual\":\"1\",\"tips\":\"high\"}"));
        backend.answer("/healthdata/bloodPressureCreate", answer("{}"));
        PatientInfo patient = new PatientInfo();
        // The analysis request must carry this fid 7, 3DES-encrypted.
        patient.fid = 7;
        patient.realname = "Alice";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HealthDataManualRecordActivity.class)
                .putExtra("healthDataType", HealthDataType.BLOOD_PRESSURE).putExtra("patient_info", patient);
        HealthDataManualRecordActivity record = Robolectric.buildActivity(HealthDataManualRecordActivity.class, open).setup().get();
        Press.on(record.findViewById(R.id.manual_record_finish));
        // The analysis reply arrives asynchronously, so the test waits for the record screen to
        // start its next activity; peek leaves that Intent queued.
        until(() -> shadowOf(record).peekNextStartedActivity() != null);
        String analysed = backend.received("/healthdata/bloodPressureAnalysis").get(0).getBody().readUtf8();
        // The body is form-encoded, so the id is looked for in its URL-encoded form:
        // encrypt3DES("7"), then URLEncoder with UTF-8.
        assertTrue(analysed, analysed.contains("sbp_level=") && analysed.contains(URLEncoder.encode(Encryption.encrypt3DES("7"), "UTF-8")));

        // getNextStartedActivity takes the queued Intent, so the result screen gets exactly the
        // extras the record screen sent.
        HealthDataAnalyseResultActivity result = Robolectric.buildActivity(HealthDataAnalyseResultActivity.class,
                shadowOf(record).getNextStartedActivity()).setup().get();
        // Group 1 holds the lower value (dbp 95) and group 2 the upper (sbp 150), each with "
        // mmHg" appended.
        assertEquals("95 mmHg", ((TextView) result.findViewById(R.id.health_data_analyse_result_detail_group1_value)).getText().toString());
        assertEquals("150 mmHg", ((TextView) result.findViewById(R.id.health_data_analyse_result_detail_group2_value)).getText().toString());
        // each value the code shows reads beside its name, on the same row
        TextView low = result.findViewById(R.id.health_data_analyse_result_detail_group1_name);
        TextView lowValue = result.findViewById(R.id.health_data_analyse_result_detail_group1_value);
        Press.shown(lowValue);
        int[] at = new int[2], valueAt = new int[2];
        low.getLocationOnScreen(at);
        lowValue.getLocationOnScreen(valueAt);
        // Same row means equal y, and beside means the label's right edge (x + width) does not
        // pass the value's left edge: a label at x 16 and width 40 ends at 56, so the value must
        // start at 56 or later.
        assertTrue("低压".equals(low.getText().toString()) && at[1] == valueAt[1] && at[0] + low.getWidth() <= valueAt[0]);
        ((EditText) result.findViewById(R.id.health_data_analyse_result_tips_group_input)).setText("dizzy");
        Press.on(result.findViewById(R.id.health_data_analyse_result_save));
        // The create body is read only after the screen finishes, which orders the read after the
        // send.
        until(result::isFinishing);
        String saved = backend.received("/healthdata/bloodPressureCreate").get(0).getBody().readUtf8();
        // The saved body must carry the analysed sbp, the typed note as symptom and the reply's
        // status 3 as inspect_status.
        assertTrue(saved, saved.contains("sbp_level=150") && saved.contains("symptom=dizzy") && saved.contains("inspect_status=3"));

        // a BMI's analysis has no symptoms to note: the code hides that group, and its field with it
        HealthDataAnalyseResult1 bmi = new HealthDataAnalyseResult1();
        // Height 170, weight 65 and BMI 22.5 are set by hand and passed as the analyseResult
        // extra.
        bmi.setHeight("170");
        bmi.setWeight("65");
        bmi.setBmi("22.5");
        HealthDataAnalyseResultActivity bmiResult = Robolectric.buildActivity(HealthDataAnalyseResultActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HealthDataAnalyseResultActivity.class).putExtra("healthDataType", HealthDataType.BMI).putExtra("patient_info", patient).putExtra("analyseResult", bmi)).setup().get();
        Press.shown(bmiResult.findViewById(R.id.health_data_analyse_result_detail_group3_value));
        // isShown is false when the view or any ancestor is not visible, so hiding only the tips
        // group is enough to pass.
        assertFalse(bmiResult.findViewById(R.id.health_data_analyse_result_tips_group_input).isShown());
    }
}
