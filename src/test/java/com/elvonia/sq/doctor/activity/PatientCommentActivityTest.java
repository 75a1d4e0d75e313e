/*
 * Drives PatientCommentActivity under Robolectric against a stub backend that answers the comment
 * list path. Each test signs a doctor in before the activity is built, by writing a cookie into
 * the "cookie" preferences and saving an Account with doctoruid 1001, so the request sent on start
 * can carry that uid. The first test checks the row, the rating bar and the praise and negative
 * counts. It then reads the backend's recorded requests in order to check what the default tab,
 * the negative tab and the all tab send. The second test answers an empty list and expects the
 * no-data picture.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The patients' comments on the signed-in doctor, opened from the doctor's page and the chats:
 * the counts and the comments are shown under the titled header and the tabs, and a tab asks again
 * for its kind only (all of them again from 全部).
 */
@RunWith(RobolectricTestRunner.class)
public class PatientCommentActivityTest {
    /**
     * Path the stub backend answers and records; every comment request is looked up under it, and
     * the recorded requests are read by index in the order they were sent.
     */
    private static final String COMMENTS = "/Servicecomment/list/";

    /**
     * Builds a success payload with fixed counts (3 in all, 2 praise, 0 middle, 1 negative) and
     * one list entry whose username and totality come from the arguments; since the counts never
     * change between calls, only the row tells one answer from the next.
     */
    private static String comments(String name, String totality) {
        return "{\"status\":1,\"msg\":\"ok\",\"data\":{\"count\":\"3\",\"praise\":\"2\",\"middle\":\"0\",\"negative\":\"1\","
                + "\"totality\":\"4.5\",\"quality\":\"4\",\"attitude\":\"5\",\"list\":[{\"id\":\"1\",\"totality\":\"" + totality + "\","
                + "\"service\":\"Consultation\",\"uid\":\"5\",\"avatar\":\"\",\"username\":\"" + name + "\",\"content\":\"Kind and quick\","
                + "\"doctoruid\":\"1001\",\"ctime\":\"2026-12-01\"}]}}";
    }

    @Test
    public void theCommentsAreShownAndATabAsksForItsKind() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        RuntimeEnvironment.getApplication();
        DoctorApplication app = DoctorApplication.getApp();
        // commit writes synchronously, unlike apply, so the cookie is stored before the activity
        // starts and sends its first request.
        app.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("cookie", "sid=1").commit();
        Account account = new Account();
        account.doctoruid = 1001;
        // initPref runs before saveAccount; the saved doctoruid 1001 is what the first request is
        // later checked to carry.
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);
        // Registered before the activity is built, because the screen asks for its comments while
        // starting and the test never triggers that first load itself.
        backend.answer(COMMENTS, comments("Alice", "4.5"));

        PatientCommentActivity screen = Robolectric.buildActivity(PatientCommentActivity.class,
                new Intent(app, PatientCommentActivity.class)).setup().visible().get();
        XRecyclerView list = screen.findViewById(R.id.plv_patient_comment);
        // The first comment is expected at adapter position 1, not 0.
        Screens.until(() -> Screens.row(list, 1) != null);
        Press.shown(list);
        TitleBar.heads(screen, screen.getString(R.string.am2_user_detail_evaluation));
        // The tags block must end at or above the top of the list's container, so the tabs sit
        // over the list and do not overlap it.
        assertTrue(screen.findViewById(R.id.ll_comment_tags).getBottom() <= screen.findViewById(R.id.plv_patient_comment_LL).getTop());
        View row = Screens.row(list, 1);
        assertEquals("Alice", ((TextView) row.findViewById(R.id.tv_name_patient_comment)).getText().toString());
        assertEquals("Kind and quick", ((TextView) row.findViewById(R.id.tv_patient_comment_content)).getText().toString());
        // With the row's totality "4.5" the bar must read exactly 5 stars; the delta of 0 allows
        // no rounding slack.
        assertEquals(5f, ((android.widget.RatingBar) row.findViewById(R.id.rb_start)).getRating(), 0f);
        // The payload's praise "2" and negative "1" fill the good and bad comment format strings.
        assertEquals(screen.getString(R.string.good_comment, "2"), ((TextView) screen.findViewById(R.id.tv_good_comment)).getText().toString());
        assertEquals(screen.getString(R.string.bad_comment, "1"), ((TextView) screen.findViewById(R.id.tv_bad_comment)).getText().toString());
        // Index 0 is the request sent on start; totality=0 there is the same value the all tab
        // sends later.
        String asked = backend.received(COMMENTS).get(0).getBody().readUtf8();
        assertTrue(asked, asked.contains("totality=0") && asked.contains("doctoruid=1001"));

        // Set before the tap, with a different name and totality 1, so the refreshed row can be
        // told apart from Alice's.
        backend.answer(COMMENTS, comments("Bob", "1"));
        Press.on(screen.findViewById(R.id.tv_bad_comment));
        // Row 1 showing Bob means the first answer's row no longer holds position 1, so the list
        // was replaced rather than appended to.
        Screens.until(() -> Screens.row(list, 1) != null
                && "Bob".equals(((TextView) Screens.row(list, 1).findViewById(R.id.tv_name_patient_comment)).getText().toString()));
        asked = backend.received(COMMENTS).get(1).getBody().readUtf8();
        // The negative tab sends totality=1 and starts again from page 1.
        assertTrue(asked, asked.contains("totality=1") && asked.contains("page=1"));

        Press.on(screen.findViewById(R.id.tv_comment_all));
        // Waits on a third recorded request, because the backend still answers Bob and the rows
        // alone would not change.
        Screens.until(() -> backend.received(COMMENTS).size() == 3);
        asked = backend.received(COMMENTS).get(2).getBody().readUtf8();
        assertTrue(asked, asked.contains("totality=0"));
    }

    @Test
    public void aDoctorWithNoCommentsYetSeesTheNoDataPicture() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        RuntimeEnvironment.getApplication();
        DoctorApplication app = DoctorApplication.getApp();
        app.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("cookie", "sid=1").commit();
        Account account = new Account();
        account.doctoruid = 1001;
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);
        // Zero counts and an empty list.
        backend.answer(COMMENTS, "{\"status\":1,\"msg\":\"ok\",\"data\":{\"count\":\"0\",\"praise\":\"0\",\"middle\":\"0\",\"negative\":\"0\","
                + "\"totality\":\"0\",\"quality\":\"0\",\"attitude\":\"0\",\"list\":[]}}");

        PatientCommentActivity screen = Robolectric.buildActivity(PatientCommentActivity.class,
                new Intent(app, PatientCommentActivity.class)).setup().visible().get();
        TextView good = screen.findViewById(R.id.tv_good_comment);
        // The good count turning to "0" shows the answer was applied before the empty view's mode
        // is read.
        Screens.until(() -> screen.getString(R.string.good_comment, "0").equals(good.getText().toString()));
        ErrorView empty = screen.findViewById(R.id.ev_patient_comment);
        assertEquals(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE, empty.getMode());
    }
}
