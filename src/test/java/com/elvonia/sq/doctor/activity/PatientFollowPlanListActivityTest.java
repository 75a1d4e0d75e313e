/*
 * Exercises the plan list screen in two flows against 3DES-sealed answers on one path. The first
 * flow starts it as the waiting visits do and checks the row and the form the screen sent. It then
 * taps the row and feeds back an OK result with no data, which must finish the screen with OK. The
 * second flow replaces the path's answer, feeds back an OK result carrying fromType 2, and checks
 * that the screen loads the list again and that a tap opens the newly listed plan. Each flow reads
 * the started-for-result intent to see what a tap opened.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.health_record.PatientInviteWebActivity;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.ixverel.bhc.encryption.Encryption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.BackendServer;

/**
 * The follow-up plans to send, opened from a patient's waiting visits of one kind: the server's
 * plans of that kind are listed, one opens its invitation, and a sent invitation closes the
 * list with OK for its caller; the list asked again after an invitation opens the plan it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientFollowPlanListActivityTest {
    /**
     * Both tests answer and read this one path, and the second test relies on a later answer on it
     * replacing what the screen gets on its next request.
     */
    private static final String PLANS = "/healthfollow/followplanlist";

    @Test
    public void thePlansAreListedAndASentInvitationClosesTheList() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The entry has both empty_link and link; the tap must open link, as the later assertion
        // on linkUrl checks.
        backend.answer(PLANS, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":[{\"visitsTypeName\":\"Blood pressure plan\","
                + "\"empty_link\":\"healthfollow/empty?t=3\",\"link\":\"healthfollow/plan?t=3\",\"is_invite\":0,\"visitstype\":3}]}"));
        // as the waiting visits' send button opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientFollowPlanListActivity.class)
                .putExtra("visitsType", "3").putExtra("birth_number", "").putExtra("idcard", "110101199001010000")
                .putExtra("fid", "7").putExtra("from", 2);
        PatientFollowPlanListActivity plans = Robolectric.buildActivity(PatientFollowPlanListActivity.class, intent).setup().visible().get();
        XRecyclerView list = plans.findViewById(R.id.patient_follow_send_list);
        // Row 1 is the first plan, position 0 being the list's refresh header.
        Screens.until(() -> Screens.row(list, 1) != null);
        Press.shown(list);
        View row = Screens.row(list, 1);
        assertEquals("Blood pressure plan", ((TextView) row.findViewById(R.id.item_common_text_title)).getText().toString());
        String asked = backend.received(PLANS).get(0).getBody().readUtf8();
        // The body is a plain form, so list_type=2 and the visitstype and fid taken from the
        // extras show up as fields; the message argument prints the whole body when one is
        // missing.
        assertTrue(asked, asked.contains("list_type=2") && asked.contains("visitstype=3") && asked.contains("fid=7"));

        Press.on(row);
        Screens.until(() -> shadowOf(plans).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult invite = shadowOf(plans).getNextStartedActivityForResult();
        assertEquals(PatientInviteWebActivity.class.getName(), invite.intent.getComponent().getClassName());
        assertEquals("healthfollow/plan?t=3", invite.intent.getStringExtra("linkUrl"));
        assertEquals("3", invite.intent.getStringExtra("visitsType"));
        // fromType carries the intent's from value, 2, on to the invitation.
        assertEquals(2, invite.intent.getIntExtra("fromType", 0));

        // The result comes back with no data intent, the case in which the list must close with
        // OK.
        shadowOf(plans).receiveResult(invite.intent, Activity.RESULT_OK, null);
        Screens.idle();
        assertTrue(plans.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(plans).getResultCode());
    }

    @Test
    public void theListReloadedAfterAnInvitationOpensThePlanItShows() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The same plan without the invite fields; this first load only needs one row to tap.
        backend.answer(PLANS, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":[{\"visitsTypeName\":\"Blood pressure plan\","
                + "\"link\":\"healthfollow/plan?t=3\",\"visitstype\":3}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientFollowPlanListActivity.class)
                .putExtra("visitsType", "3").putExtra("fid", "7").putExtra("from", 2);
        PatientFollowPlanListActivity plans = Robolectric.buildActivity(PatientFollowPlanListActivity.class, intent).setup().visible().get();
        XRecyclerView list = plans.findViewById(R.id.patient_follow_send_list);
        Screens.until(() -> Screens.row(list, 1) != null);
        Press.row(list, 1);
        Screens.until(() -> shadowOf(plans).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult invite = shadowOf(plans).getNextStartedActivityForResult();

        // the invitation comes back with its kind, and the list is asked again
        backend.answer(PLANS, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":[{\"visitsTypeName\":\"Diabetes plan\","
                + "\"link\":\"healthfollow/plan?t=4\",\"visitstype\":4},{\"visitsTypeName\":\"Blood pressure plan\","
                + "\"link\":\"healthfollow/plan?t=3\",\"visitstype\":3}]}"));
        // The new answer must be in place before this result, since the result is what makes the
        // screen ask for the list again.
        shadowOf(plans).receiveResult(invite.intent, Activity.RESULT_OK, new Intent().putExtra("fromType", 2));
        // Waiting on row 2 rather than row 1 matters: row 1 is already there from the first load,
        // and only the second answer has two plans.
        Screens.until(() -> Screens.row(list, 2) != null);
        assertEquals("Diabetes plan", ((TextView) Screens.row(list, 1).findViewById(R.id.item_common_text_title)).getText().toString());
        Press.row(list, 1);
        Screens.until(() -> shadowOf(plans).peekNextStartedActivityForResult() != null);
        // The tap must open t=4, the link of the reloaded first row, not the t=3 plan tapped
        // before.
        assertEquals("healthfollow/plan?t=4", shadowOf(plans).getNextStartedActivityForResult().intent.getStringExtra("linkUrl"));
    }
}
