/*
 * Drives the expired-training notices screen in Robolectric against the training stub backend,
 * reaching it first from the reminders screen and then paging its list. Each test starts the
 * backend through TrainServer, sets a /train/messagelist answer, builds the activity and waits for
 * the first notice row before pressing or scrolling. The first test follows the chain of started
 * intents from reminders to notices to the training centre and checks each component. The second
 * sets a failing page between two good ones and reads the third request's form to check that the
 * page number is asked for again.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.train.TrainingActivity;
import com.elvonia.sq.doctor.activity.train.TrainServer;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.ixverel.bhc.user.SignInServer;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The reminders' expired trainings (their row of the remind messages): the server's notices are listed and one opens the training centre on the
 * doctor's own trainings.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainExpiredActivityTest {

    @Test
    public void anExpiredTrainingOpensMyTrainings() throws Exception {
        // TrainServer.start gives the backend whose answers the screens' requests receive, so
        // every answer below must be set before the screen that asks for it is built.
        BackendServer backend = TrainServer.start();
        // One notice is sent; its content is the text later read off the row, so the two strings
        // must stay equal.
        TrainServer.answer(backend, "/train/messagelist", 1, new JSONArray()
                .put(new JSONObject().put("content", "Hypertension basics has expired").put("create_time", "1600000000").put("train_id", "7")));

        // The reminders screen is set up fully so its training row can be pressed, and the notices
        // screen is then built from the intent that press started, not built on its own.
        RemindMassageActivity reminders = Robolectric.buildActivity(RemindMassageActivity.class).setup().get();
        Press.on(reminders.findViewById(R.id.remind_train_ll));
        // Idling the main looper runs any work the press posted, so the started intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(reminders).getNextStartedActivity();
        assertEquals(TrainExpiredActivity.class.getName(), intent.getComponent().getClassName());
        TrainExpiredActivity screen = Robolectric.buildActivity(TrainExpiredActivity.class, intent).setup().get();
        XRecyclerView list = screen.findViewById(R.id.train_expired_list);
        // Position 0 is the list's header row, so position 1 is the first notice, and settle polls
        // until that holder is bound.
        SignInServer.settle(() -> list.findViewHolderForAdapterPosition(1) != null);
        Press.shown(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("Hypertension basics has expired", ((TextView) row.itemView.findViewById(R.id.item_waring_detail_more_tv)).getText().toString());

        // Pressing the notice is expected to start the training centre and not another list.
        Press.on(row.itemView);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(TrainingActivity.class.getName(), opened.getComponent().getClassName());
        // The notice must open the centre with a Component extra of 3, and building the centre
        // from that same intent must leave its right-hand tab checked.
        assertEquals(3, opened.getIntExtra("Component", -1));
        TrainingActivity centre = Robolectric.buildActivity(TrainingActivity.class, opened).setup().get();
        assertTrue(((RadioButton) centre.findViewById(R.id.fragment_training_headview_tab_right)).isChecked());
    }

    @Test
    public void aNextPageThatFailedIsAskedAgain() throws Exception {
        BackendServer backend = TrainServer.start();
        JSONArray notices = new JSONArray();
        // Twenty notices are sent as the first page so that scrolling to the end asks for a second
        // one.
        for (int i = 1; i <= 20; i++) {
            notices.put(new JSONObject().put("content", "Notice " + i).put("create_time", "1600000000").put("train_id", String.valueOf(i)));
        }
        TrainServer.answer(backend, "/train/messagelist", 1, notices);
        TrainExpiredActivity screen = Robolectric.buildActivity(TrainExpiredActivity.class).setup().get();
        XRecyclerView list = screen.findViewById(R.id.train_expired_list);
        Screens.until(() -> Screens.row(list, 1) != null);

        // The second request is answered with HTTP 500 and an empty object, which the screen must
        // report as a Server Error toast.
        backend.answer("/train/messagelist", 500, "{}");
        Screens.toEnd(list);
        Screens.until(() -> "Server Error".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, a one-notice page is set so that the retry gets a good answer.
        TrainServer.answer(backend, "/train/messagelist", 1, new JSONArray()
                .put(new JSONObject().put("content", "Notice 21").put("create_time", "1600000000").put("train_id", "21")));
        Screens.toEnd(list);
        // Three requests are expected: the first page, the failed second page and the retry, so
        // index 2 is the retry.
        Screens.until(() -> backend.received("/train/messagelist").size() == 3);
        String asked = backend.received("/train/messagelist").get(2).getBody().readUtf8();
        // The form is split on & and the whole pair is matched, so page=20 or page=21 would not
        // count as page=2.
        assertTrue(asked, Arrays.asList(asked.split("&")).contains("page=2"));
    }
}
