/*
 * Checks the credit progress screen against a stubbed backend. open() starts the activity with
 * only a training id, and the activity posts that id to the progress path. The tests then read the
 * fields filled from a granted answer, or the error view's mode after a failed response.
 * TrainServer.start clears earlier answers before each test queues its own.
 */
package com.elvonia.sq.doctor.activity.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.user.SignInServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

import stubs.backend.BackendServer;

/**
 * The credit application's progress, opened from a training's applied state with its id: the
 * training's application is asked for and shown, a granted one marks the last step; a failed
 * request shows the error.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainApplyForCreditProgressActivityTest {

    private static TrainApplyForCreditProgressActivity open() {
        // Only the training id is passed; the first test expects it back as train_id in the
        // request form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainApplyForCreditProgressActivity.class).putExtra("trainId", 7);
        return Robolectric.buildActivity(TrainApplyForCreditProgressActivity.class, intent).setup().get();
    }

    @Test
    public void aGrantedApplicationIsShown() throws Exception {
        BackendServer backend = TrainServer.start();
        // A status of "2" in the data is what this test pairs with the completion time being shown
        // and the last step being coloured.
        TrainServer.answer(backend, "/train/applyprogress", 1, new JSONObject().put("train_name", "Hypertension basics")
                .put("credit_score", "2").put("credit_level", "Class II").put("status", "2")
                .put("apply_time", "2026-12-01").put("complete_time", "2026-12-10"));
        TrainApplyForCreditProgressActivity screen = open();
        TextView name = screen.findViewById(R.id.train_progress_course_name_value);
        // The course name appears only once the answer is bound, so waiting on it ensures the
        // other fields below were filled from the same answer.
        SignInServer.settle(() -> "Hypertension basics".equals(name.getText().toString()));
        // The score is shown through the train_lesson_grade format string, so the expected text is
        // built from that same resource with "2".
        assertEquals(screen.getString(R.string.train_lesson_grade, "2"), ((TextView) screen.findViewById(R.id.train_progress_course_value)).getText().toString());
        assertEquals("2026-12-10", ((TextView) screen.findViewById(R.id.credit_progress_end_time)).getText().toString());
        // Resolved colour ints are compared: the final step's label must take the app colour when
        // the application is granted.
        assertEquals(screen.getColor(R.color.app_color), ((TextView) screen.findViewById(R.id.credit_progress_end_tv)).getCurrentTextColor());
        String asked = URLDecoder.decode(backend.received("/train/applyprogress").get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(asked, asked.contains("train_id=7"));
    }

    @Test
    public void aFailedRequestShowsTheError() throws Exception {
        BackendServer backend = TrainServer.start();
        // This is answered directly with HTTP 500 and a plain body, not through
        // TrainServer.answer, so there is no JSON envelope for the screen to read.
        backend.answer("/train/applyprogress", 500, "down");
        TrainApplyForCreditProgressActivity screen = open();
        ErrorView error = screen.findViewById(R.id.train_apply_for_credit_progress_errorView);
        SignInServer.settle(() -> error.getMode() == ErrorView.ErrorMode.MODE_ERROR);
        assertEquals(ErrorView.ErrorMode.MODE_ERROR, error.getMode());
    }
}
