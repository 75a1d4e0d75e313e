/*
 * Runs the chat's plan picker through the list request, the ticking and sending of a plan, and the
 * retry of a failed next page. Plan rows share view ids, so the helpers walk the whole window to
 * gather every view with an id in tree order, and the tests index into that list. Sending takes
 * two presses of the header's right action, one before and one after ticking. The screen then
 * finishes with the ticked plan's name in its result.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The visit plans that a chat's menu offers (from "is_chat_skip" with the patient's uid): the
 * server's plans are listed, and the one ticked is sent as that patient's plan; the screen then
 * hands the plan back to the chat. A next page of plans that failed to come is asked for again.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientFollowedTabActivityTest {
    private static final String LIST = "/newvisit/list/";
    private static final String ADD = "/newvisit/addvisitplan/";

    /**
     * Depth-first and root first: the view itself is checked, then each child in child order, so
     * earlier rows come before later ones in the list.
     */
    static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /**
     * findViewById stops at the first match; this gathers every view of the id under the window's
     * decor view, whatever its visibility.
     */
    static List<View> all(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        return found;
    }

    @Test
    public void theTickedPlanIsSentForThePatient() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer(LIST, "{\"status\":1,\"data\":[{\"vid\":\"41\",\"visitname\":\"Blood pressure\"},"
                + "{\"vid\":\"42\",\"visitname\":\"Diabetes\"}]}");
        backend.answer(ADD, "{\"status\":1,\"msg\":\"ok\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientFollowedTabActivity.class)
                .putExtra("from", "is_chat_skip").putExtra("patientuid", 31);
        PatientFollowedTabActivity activity = Robolectric.buildActivity(PatientFollowedTabActivity.class, intent).setup().get();
        Screens.until(() -> all(activity, R.id.item_tv_visit).size() == 2);
        assertEquals("Diabetes", ((TextView) all(activity, R.id.item_tv_visit).get(1)).getText().toString());
        // The list is asked for with type=2 in its plain form body.
        assertTrue(backend.received(LIST).get(0).getBody().readUtf8().contains("type=2"));

        Press.on(activity.headerView.getView(ActivityHeaderView.Component.RIGHT));
        Screens.idle();
        List<View> ticks = all(activity, R.id.item_iv_checked);
        // The first right press shows the ticks; the second one, after a tick is pressed, sends.
        assertEquals(View.VISIBLE, ticks.get(1).getVisibility());
        Press.on(ticks.get(1));
        Screens.idle();
        Press.on(activity.headerView.getView(ActivityHeaderView.Component.RIGHT));
        Screens.until(activity::isFinishing);

        String sent = URLDecoder.decode(backend.received(ADD).get(0).getBody().readUtf8(), "UTF-8");
        // vid=42 is the second plan, the one ticked, and uids=31 is the patientuid extra.
        assertTrue(sent, sent.contains("vid=42") && sent.contains("uids=31") && sent.contains("is=2"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Diabetes", shadowOf(activity).getResultIntent().getStringExtra("visitname"));
    }

    @Test
    public void aNextPageThatFailedIsAskedAgain() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        StringBuilder plans = new StringBuilder();
        // Twenty plans with vid 1 to 20 and names Plan 1 to Plan 20; the comma is put only before
        // entries after the first.
        for (int i = 1; i <= 20; i++) {
            plans.append(i > 1 ? "," : "").append("{\"vid\":\"").append(i).append("\",\"visitname\":\"Plan ").append(i).append("\"}");
        }
        backend.answer(LIST, "{\"status\":1,\"data\":[" + plans + "]}");
        PatientFollowedTabActivity activity = Robolectric.buildActivity(PatientFollowedTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientFollowedTabActivity.class).putExtra("from", "is_chat_skip").putExtra("patientuid", 31)).setup().get();
        XRecyclerView list = activity.findViewById(R.id.lv_visit_private);
        Screens.until(() -> Screens.row(list, 1) != null);

        // From here the path fails with status 500; the screen must show Server Error and keep the
        // page it failed on.
        backend.answer(LIST, 500, "{}");
        Screens.toEnd(list);
        Screens.until(() -> "Server Error".equals(ShadowToast.getTextOfLatestToast()));
        backend.answer(LIST, "{\"status\":1,\"data\":[{\"vid\":\"21\",\"visitname\":\"Plan 21\"}]}");
        Screens.toEnd(list);
        // Three requests: the first load, the failed next page and its retry.
        Screens.until(() -> backend.received(LIST).size() == 3);
        String asked = backend.received(LIST).get(2).getBody().readUtf8();
        // Splitting on & matches whole fields, so page=2 cannot be mistaken for a field such as
        // page=20; the retry must ask for page 2 again, not page 3.
        assertTrue(asked, Arrays.asList(asked.split("&")).contains("page=2"));
    }
}
