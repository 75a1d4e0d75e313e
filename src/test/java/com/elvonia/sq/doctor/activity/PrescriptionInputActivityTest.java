/*
 * Follows the diagnosis from the new-prescription screen to its input screen and back. Once the
 * stubbed patient details arrive, the prescription screen shows its form. The test presses the row
 * that carries the diagnosis label and catches the intent the screen started for a result. It
 * builds the input screen from that intent and checks that an empty text gives a toast and keeps
 * the screen open. After a text is typed, it presses add again and hands the OK result back to the
 * prescription screen by hand, which must then show the text.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.encryption.Encryption;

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
        BackendServer backend = BackendServer.start();
        backend.reset();
        // the prescription shows its form once the patient's details are in
        backend.answer("/user/userdetail/", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{\"realname\":\"Alice\",\"age\":\"40\",\"gender\":\"2\"}}"));
        AddPrescriptionActivity prescription = Robolectric.buildActivity(AddPrescriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddPrescriptionActivity.class).putExtra("patientuid", "501")).setup().get();
        Screens.until(() -> prescription.findViewById(R.id.l_content).isShown());
        // The diagnosis row is found by its visible label text, searched from the decor view by
        // withText.
        Press.on(withText(prescription.getWindow().getDecorView(), prescription.getString(R.string.prescription_diagnose_prescription_info)));
        // A one-slot array holds the intent because the lambda can only capture effectively final
        // locals.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // getNextStartedActivityForResult takes the intent off the queue, so once the slot is
        // filled the check short-circuits and stops asking.
        Screens.until(() -> started[0] != null || (started[0] = shadowOf(prescription).getNextStartedActivityForResult()) != null);
        ShadowActivity.IntentForResult asked = started[0];
        assertEquals(PrescriptionInputActivity.class.getName(), asked.intent.getComponent().getClassName());

        // The input screen is built from the very intent the prescription screen asked with, so it
        // gets the same extras.
        PrescriptionInputActivity input = Robolectric.buildActivity(PrescriptionInputActivity.class, asked.intent).setup().get();
        TextView add = input.findViewById(R.id.prescription_add);
        Press.on(add);
        Screens.idle();
        assertTrue(ShadowToast.showedToast(input.getString(R.string.text_null)));
        assertFalse(input.isFinishing());

        ((EditText) input.findViewById(R.id.et_activity_prescription_input_content)).setText("acute bronchitis");
        // The counter changes with the text; for this 16-character text it reads 24.
        assertEquals("24", ((TextView) input.findViewById(R.id.prescription_input_word)).getText().toString());
        Press.on(add);
        ShadowActivity shadowInput = shadowOf(input);
        assertEquals(Activity.RESULT_OK, shadowInput.getResultCode());
        // Two separately built activities do not pass results to each other here. receiveResult
        // delivers the input screen's code and intent for the request that was made with
        // asked.intent.
        shadowOf(prescription).receiveResult(asked.intent, shadowInput.getResultCode(), shadowInput.getResultIntent());
        assertEquals("acute bronchitis", ((TextView) prescription.findViewById(R.id.tv_diagnose_file)).getText().toString());
    }

    /** The shown view under the view whose text is the given text, or null. */
    private static View withText(View view, String text) {
        // Hidden views are skipped even when their text matches, so only a visible label is
        // returned.
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The search is depth-first in child order and stops at the first match, so the earliest
        // shown match in the tree wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null is returned when neither this view nor any descendant matches, and the caller at
        // the label press passes that on.
        return null;
    }
}
