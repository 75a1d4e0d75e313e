/*
 * Stubs the sign-in list and task endpoints, opens the credit task screen, and waits for the score
 * 120 and one task row. It then restubs the list to report today signed, a three-day streak and a
 * score of 125. After the sign-in press it waits for both values to refresh and for the server's
 * toast. A second press shows the already-signed toast, and the sign-in endpoint still has only
 * one request.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The credit tasks that the doctor's own page opens: the score and the week's sign-in are shown, a
 * sign-in is posted once and the sign-in streak refreshed, and a second tap is told it is done.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralTaskActivityTest {
    private static final String SIGN_LIST = "/signinscore/signinlist";
    private static final String SIGN_IN = "/signinscore/signingetscore";

    /**
     * Builds a list answer with five week entries keyed 0 to 4, for days 1 to 5 at 5 points each.
     * signedToday goes into current, days is the streak and score is the doctor's score; current
     * follows the last entry's trailing comma, which keeps the JSON valid.
     */
    private static String signList(int signedToday, int days, int score) {
        StringBuilder week = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            week.append("\"").append(i).append("\":{\"day\":\"").append(i + 1).append("\",\"score\":\"5\"},");
        }
        return "{\"status\":1,\"msg\":\"ok\",\"data\":{" + week + "\"current\":" + signedToday + ",\"days\":" + days
                + ",\"doctorScore\":" + score + ",\"SigninLink\":\"\"}}";
    }

    @Test
    public void aSignInIsPostedOnceAndTheStreakRefreshed() throws InterruptedException {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer(SIGN_LIST, signList(0, 2, 120));
        backend.answer("/score/mytask", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"rulename\":\"Answer a question\",\"score\":\"5\",\"rulecode\":\"R1\",\"type\":1}]}");
        // The result is unused; the call comes before DoctorApplication.getApp().
        RuntimeEnvironment.getApplication();
        DoctorApplication app = DoctorApplication.getApp();
        IntegralTaskActivity tasks = Robolectric.buildActivity(IntegralTaskActivity.class,
                new Intent(app, IntegralTaskActivity.class)).setup().get();
        TextView score = tasks.findViewById(R.id.integral_task_score_num);
        TextView streak = tasks.findViewById(R.id.sign_in_num_integral_task);
        ListView taskList = tasks.findViewById(R.id.integral_task_help_task_listview);
        // The first answer must be bound: score 120 from the list answer and exactly one row from
        // the task answer.
        Screens.until(() -> "120".contentEquals(score.getText()) && taskList.getAdapter() != null && taskList.getAdapter().getCount() == 1);
        TitleBar.heads(tasks, "积分任务");

        // Restubbed before the press, so the refresh after signing in gets current 1, days 3 and
        // score 125.
        backend.answer(SIGN_LIST, signList(1, 3, 125));
        backend.answer(SIGN_IN, "{\"status\":1,\"msg\":\"Signed in\"}");
        Press.on(tasks.findViewById(R.id.sign_in_integral_task));
        Screens.until(() -> "3".contentEquals(streak.getText()) && "125".contentEquals(score.getText()));
        assertEquals("Signed in", ShadowToast.getTextOfLatestToast());

        // This press comes after the latest list answer reported current 1.
        Press.on(tasks.findViewById(R.id.sign_in_integral_task));
        Screens.idle();
        assertEquals(tasks.getString(R.string.is_signed), ShadowToast.getTextOfLatestToast());
        // Only the first press reached the sign-in endpoint.
        assertEquals(1, backend.received(SIGN_IN).size());
    }
}
