/*
 * Opens one visit plan as a chat does, using plain JSON answers rather than sealed ones. The test
 * switches to the plan's patients tab and checks the listed patients, then sends the plan from the
 * header's right action. The wait after sending needs both the add request and a result intent.
 * The posted form is URL-decoded before its fields are searched.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

import java.net.URLDecoder;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * One visit plan, opened from the plans a chat offers: its patients tab lists the server's
 * patients of the visit, and its send action sends the plan for the chat's patient and closes the
 * plans with it.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientFollowedDetailActivityTest {
    private static final String ADD = "/newvisit/addvisitplan/";

    @Test
    public void theVisitsPatientsAreListedAndThePlanIsSent() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Two patients, so an adapter count of 2 tells that the whole answer was bound.
        backend.answer("/newvisit/visitors", "{\"status\":1,\"data\":[{\"uid\":\"31\",\"name\":\"Alice\",\"age\":60,\"mytype\":1},"
                + "{\"uid\":\"32\",\"name\":\"Bob\",\"age\":70,\"mytype\":2}]}");
        backend.answer(ADD, "{\"status\":1,\"msg\":\"ok\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientFollowedDetailActivity.class)
                .putExtra("visitid", "41").putExtra("visitname", "Blood pressure")
                .putExtra("from", "is_chat_skip").putExtra("patientuid", 31);
        PatientFollowedDetailActivity activity = Robolectric.buildActivity(PatientFollowedDetailActivity.class, intent).setup().get();
        Screens.idle();

        Press.on(activity.findViewById(R.id.ll_visit_patients_container));
        Screens.idle();
        // Pressing the patients container must move the pager to page 1, the patients page.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_visit_scheme)).getCurrentItem());
        Screens.until(() -> {
            ListView list = activity.findViewById(R.id.lv_participation);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 2;
        });
        ListView list = activity.findViewById(R.id.lv_participation);
        // the pager slides to the page over its frames, as the screen draws them
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the window's size and is only drawn into, never read back.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        Press.shown(list);
        // getView(1, null, list) builds the second row afresh from the adapter instead of reading
        // a laid-out child.
        TextView second = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_visit_patient_name);
        assertEquals("Bob", second.getText().toString());

        Press.on(activity.headerView.getView(ActivityHeaderView.Component.RIGHT));
        // wait for the plan's answer itself (its result), not only for the screen to be finishing
        Screens.until(() -> !backend.received(ADD).isEmpty() && shadowOf(activity).getResultIntent() != null);
        assertTrue(activity.isFinishing());
        // The form body is percent-encoded, so it is decoded before vid=41 and uids=31 are
        // searched for.
        String sent = URLDecoder.decode(backend.received(ADD).get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(sent, sent.contains("vid=41") && sent.contains("uids=31"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result code and the finish_activity extra are read from the result the screen set
        // before finishing.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("finish_activity", false));
    }
}
