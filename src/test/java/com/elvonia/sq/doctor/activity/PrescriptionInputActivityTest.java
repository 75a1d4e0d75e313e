package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The diagnosis of a new prescription, as the chat's prescription screen asks for it: an empty
 * text is refused, a written one comes back and stands in the prescription.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionInputActivityTest {

    @Test
    public void aWrittenDiagnosisStandsInThePrescription() throws Exception {
        BackendServer.start().reset();
        AddPrescriptionActivity prescription = Robolectric.buildActivity(AddPrescriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddPrescriptionActivity.class).putExtra("patientuid", "501")).setup().get();
        prescription.onDiagnoseClick(null);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        Screens.until(() -> started[0] != null || (started[0] = shadowOf(prescription).getNextStartedActivityForResult()) != null);
        ShadowActivity.IntentForResult asked = started[0];
        assertEquals(PrescriptionInputActivity.class.getName(), asked.intent.getComponent().getClassName());

        PrescriptionInputActivity input = Robolectric.buildActivity(PrescriptionInputActivity.class, asked.intent).setup().get();
        TextView add = input.findViewById(R.id.prescription_add);
        Press.on(add);
        Screens.idle();
        // the prescription's own patient ask (unanswered here) toasts its failure whenever it ends
        assertTrue(ShadowToast.showedToast(input.getString(R.string.text_null)));
        assertFalse(input.isFinishing());

        ((EditText) input.findViewById(R.id.et_activity_prescription_input_content)).setText("acute bronchitis");
        assertEquals("24", ((TextView) input.findViewById(R.id.prescription_input_word)).getText().toString());
        Press.on(add);
        ShadowActivity shadowInput = shadowOf(input);
        assertEquals(Activity.RESULT_OK, shadowInput.getResultCode());
        shadowOf(prescription).receiveResult(asked.intent, shadowInput.getResultCode(), shadowInput.getResultIntent());
        assertEquals("acute bronchitis", ((TextView) prescription.findViewById(R.id.tv_diagnose_file)).getText().toString());
    }
}
