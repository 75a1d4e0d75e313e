package com.elvonia.sq.doctor.activity.healthdatarebuild;

import static com.elvonia.sq.doctor.activity.healthdatarebuild.HealthDataManagerTest.answer;
import static com.elvonia.sq.doctor.activity.healthdatarebuild.HealthDataManagerTest.until;
import static org.junit.Assert.assertEquals;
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
 * analysis is shown, and saving it sends the values with the doctor's note of symptoms.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDataManualRecordTest {

    @Test
    public void aBloodPressureIsAnalysedAndSaved() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/healthdata/bloodPressureAnalysis", answer("{\"start_time\":\"1765700000\",\"sbp_level\":\"150\",\"dbp_level\":\"95\","
                + "\"pr\":\"80\",\"status\":\"3\",\"unusual\":\"1\",\"tips\":\"high\"}"));
        backend.answer("/healthdata/bloodPressureCreate", answer("{}"));
        PatientInfo patient = new PatientInfo();
        patient.fid = 7;
        patient.realname = "Alice";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HealthDataManualRecordActivity.class)
                .putExtra("healthDataType", HealthDataType.BLOOD_PRESSURE).putExtra("patient_info", patient);
        HealthDataManualRecordActivity record = Robolectric.buildActivity(HealthDataManualRecordActivity.class, open).setup().get();
        Press.on(record.findViewById(R.id.manual_record_finish));
        until(() -> shadowOf(record).peekNextStartedActivity() != null);
        String analysed = backend.received("/healthdata/bloodPressureAnalysis").get(0).getBody().readUtf8();
        assertTrue(analysed, analysed.contains("sbp_level=") && analysed.contains(URLEncoder.encode(Encryption.encrypt3DES("7"), "UTF-8")));

        HealthDataAnalyseResultActivity result = Robolectric.buildActivity(HealthDataAnalyseResultActivity.class,
                shadowOf(record).getNextStartedActivity()).setup().get();
        assertEquals("95 mmHg", ((TextView) result.findViewById(R.id.health_data_analyse_result_detail_group1_value)).getText().toString());
        assertEquals("150 mmHg", ((TextView) result.findViewById(R.id.health_data_analyse_result_detail_group2_value)).getText().toString());
        ((EditText) result.findViewById(R.id.health_data_analyse_result_tips_group_input)).setText("dizzy");
        Press.on(result.findViewById(R.id.health_data_analyse_result_save));
        until(result::isFinishing);
        String saved = backend.received("/healthdata/bloodPressureCreate").get(0).getBody().readUtf8();
        assertTrue(saved, saved.contains("sbp_level=150") && saved.contains("symptom=dizzy") && saved.contains("inspect_status=3"));
    }
}
