/*
 * Checks the credit application screen against a stubbed backend. TrainServer signs a doctor in
 * and queues answers for the init and submit paths. The activity is then started with the training
 * id and origin extras. The test checks three things: the form is filled from the init answer, a
 * submit with an empty card number is stopped with a toast and sends no request, and a submit with
 * a number disables the button and posts the card and training id.
 */
package com.elvonia.sq.doctor.activity.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.user.SignInServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.time.Duration;

import stubs.backend.BackendServer;

/** Credits for a finished training: the form is filled from the server, and a card number is required. */
@RunWith(RobolectricTestRunner.class)
public class TrainApplyForCreditActivityTest {

    @Test
    public void creditsAreAppliedForWithACardNumber() throws Exception {
        BackendServer backend = TrainServer.start();
        // The init answer carries an empty credit_card, so the card field starts blank and the
        // first press hits the empty-number check.
        TrainServer.answer(backend, "/train/applyinit", 1, new JSONObject().put("train_id", 7).put("train_name", "Hypertension basics")
                .put("doctor_name", "Dr Li").put("credit_score", "2").put("credit_card", "").put("credit_level", "Class II").put("tips", "Apply within 30 days"));
        // The submit answer is queued before the screen opens; its data string is never checked,
        // only the button state and the posted form are.
        TrainServer.answer(backend, "/train/applyscore", 1, "applied");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainApplyForCreditActivity.class).putExtra("trainId", 7).putExtra("from", 1);
        TrainApplyForCreditActivity screen = Robolectric.buildActivity(TrainApplyForCreditActivity.class, intent).setup().get();
        TextView name = screen.findViewById(R.id.train_course_name_value);
        // Waiting on the course name ensures the init answer has been applied before the doctor
        // field, filled from the same answer, is read.
        SignInServer.settle(() -> "Hypertension basics".equals(name.getText().toString()));
        assertEquals("Dr Li", ((TextView) screen.findViewById(R.id.train_name_value)).getText().toString());

        TextView submit = screen.findViewById(R.id.train_apply_submit);
        Press.on(submit);
        assertEquals(screen.getString(R.string.train_apply_for_credit_number_empty), ShadowToast.getTextOfLatestToast());
        // The empty-number check runs before any request is made, so nothing has reached the
        // submit path yet.
        assertTrue(backend.received("/train/applyscore").isEmpty());

        // the click filter lets the same button through again after a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((EditText) screen.findViewById(R.id.train_number_value)).setText("C-1001");
        Press.on(submit);
        // Once the submit starts, the button is disabled and relabelled, so the request body is
        // read only after that state is reached.
        SignInServer.settle(() -> !submit.isEnabled());
        assertFalse(submit.isEnabled());
        assertEquals(screen.getString(R.string.train_apply_doing_btn), submit.getText().toString());
        // The body is form-encoded, so it is URL-decoded before the key=value pairs are searched.
        // Index 0 is the only submit, since the first press sent nothing.
        String form = URLDecoder.decode(backend.received("/train/applyscore").get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(form, form.contains("credit_card=C-1001") && form.contains("train_id=7"));
    }
}
