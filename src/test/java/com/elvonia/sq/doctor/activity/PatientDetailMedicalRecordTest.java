/*
 * Follows a patient's page into the medical records screen. PatientDetailActivity is loaded for
 * fid 7 from an encrypted detail carrying pid P-42, the records entry is pressed, and the started
 * intent is checked for PatientMedicalRecordActivity and that pid. That intent then builds the
 * records activity. Its first request to the treatments path must contain the URL-encoded,
 * 3DES-encrypted query for pid P-42, event type 0, page 1 and page size 20.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.medical_center.PatientMedicalRecordActivity;
import com.ixverel.bhc.encryption.Encryption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** A patient's page opens the patient's medical records: the screen the app reaches, for the patient's pid. */
@RunWith(RobolectricTestRunner.class)
public class PatientDetailMedicalRecordTest {

    @Test
    public void theMedicalRecordsOpenForThePatientsPid() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/familyer/familydetail/", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{"
                + "\"fid\":\"7\",\"pid\":\"P-42\",\"is_vip\":\"0\",\"avatar\":\"\",\"realname\":\"Alice\",\"username\":\"alice\","
                + "\"age\":\"30\",\"gender\":\"2\",\"endtime\":\"\",\"sign\":1,\"follow\":0,\"familynum\":\"1\","
                + "\"idcard\":\"110101199001010000\",\"usertags\":[],\"physique_result\":\"\"}}"));
        // The data field is a JSON string, not a nested object, and the whole envelope is
        // encrypted; the results list is empty.
        backend.answer("/treatments", Encryption.encrypt3DES(new org.json.JSONObject().put("status", 1).put("msg", "ok")
                .put("data", "{\"results\":[]}").toString()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientDetailActivity.class)
                .putExtra("patientFid", 7).putExtra("isUid", false);
        PatientDetailActivity patient = Robolectric.buildActivity(PatientDetailActivity.class, intent).setup().get();
        TextView name = patient.findViewById(R.id.patitent_name);
        // Waiting for the name ensures the detail, and with it the pid, has loaded before the
        // records entry is pressed.
        Screens.until(() -> "Alice".equals(name.getText().toString()));

        Press.on(patient.findViewById(R.id.patient_medical_records_ll));
        Screens.until(() -> shadowOf(patient).peekNextStartedActivity() != null);
        Intent opened = shadowOf(patient).getNextStartedActivity();
        assertEquals(PatientMedicalRecordActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("P-42", opened.getStringExtra("pid"));

        // Built from the captured intent, so the records screen receives the same pid extra.
        Robolectric.buildActivity(PatientMedicalRecordActivity.class, opened).setup().get();
        Screens.until(() -> !backend.received("/treatments").isEmpty());
        String asked = backend.received("/treatments").get(0).getBody().readUtf8();
        // The expected query is encrypted and URL-encoded the same way, so any change to the field
        // order or values gives a different ciphertext and fails the match.
        assertTrue(asked, asked.contains(java.net.URLEncoder.encode(Encryption.encrypt3DES(
                "{\"pid\":\"P-42\",\"eventType\":0,\"pageNumber\":1,\"pageSize\":20}"), "UTF-8")));
    }
}
