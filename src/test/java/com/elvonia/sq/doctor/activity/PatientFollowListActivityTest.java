/*
 * Drives the follow-up list screen against the backend server. The test answers both follow-up
 * paths with 3DES-sealed JSON, starts the screen and waits until the first resident row is laid
 * out. It then checks that row's name and taps it. The tap is checked through the
 * started-for-result intent, whose target, request code and fid extra must match the answered
 * entry. Waiting mixes real sleeps with advances of Robolectric's main looper, since the list
 * fills from a network answer.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.ixverel.bhc.encryption.Encryption;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.BackendServer;

/**
 * The follow-ups to deal with, opened from the family doctor service: the residents waiting for a
 * follow-up are listed from the server, and one opens its waiting follow-ups.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientFollowListActivityTest {

    @Test
    public void theWaitingResidentsAreListedAndOneOpensItsFollowUps() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The single entry's fid is f3; the later assertion on the fid extra ties the opened
        // screen to this entry and not to its uid 9.
        backend.answer("/healthfollow/waitingfollowup", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{"
                + "\"waitingFollowUpcount\":1,\"waitingConfirmFollowUpcount\":0,\"list\":[{\"fid\":\"f3\",\"add_uid\":\"9\","
                + "\"elvonia_uid\":\"9\",\"realname\":\"Zhao\",\"gender\":\"1\",\"age\":60,\"idcard\":\"110\",\"visitType\":\"2\",\"visitstype\":\"\"}]}}"));
        // The second path gets an empty list with the same counts, so the one resident is the only
        // entry the screen is given.
        backend.answer("/healthfollow/noconfirmlist", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{"
                + "\"waitingFollowUpcount\":1,\"waitingConfirmFollowUpcount\":0,\"list\":[]}}"));
        PatientFollowListActivity activity = Robolectric.buildActivity(PatientFollowListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientFollowListActivity.class)).setup().get();
        XRecyclerView list = activity.findViewById(R.id.patient_follow_list);
        // the refresh header comes first, then the footer until the items come; the list lays out on a frame
        for (int i = 0; i < 500 && Screens.row(list, 1) == null; i++) {
            // The sleep gives the answer real time to arrive off the main thread; idleFor then
            // runs what the main looper has posted within the next 20 ms.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        Press.shown(list);
        TextView name = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_fragment_follow_list_name);
        assertEquals("Zhao", name.getText().toString());

        Press.row(list, 1);
        Screens.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // The wait only peeks so that the start stays queued; getNextStartedActivityForResult then
        // takes it off the shadow's queue, and the class, request code and fid are all read from
        // that one start.
        ShadowActivity.IntentForResult waiting = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PatientFollowWaitListActivity.class.getName(), waiting.intent.getComponent().getClassName());
        assertEquals(180, waiting.requestCode);
        assertEquals("f3", waiting.intent.getStringExtra("fid"));
    }
}
