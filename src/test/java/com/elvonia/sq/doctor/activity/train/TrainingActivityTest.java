/*
 * Exercises the training centre screen, opened on its online tab with the Component extra set to
 * 1, against a stubbed backend. Each test queues its answers through TrainServer before building
 * the activity, because the screen asks for the online list during setup. The first training sits
 * at adapter position 1 of the XRecyclerView. Two tests drive the filter popup, whose level grid
 * is filled from the initfilter answer and whose confirm posts to dofilter. The last test drives
 * paging, where a failed second page is asked for again on a later scroll.
 */
package com.elvonia.sq.doctor.activity.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.xrecyclerview.LoadingMoreFooter;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.ixverel.bhc.user.SignInServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

import stubs.backend.BackendServer;

/**
 * The training centre on its online tab: the server's trainings are listed and one opens, and the
 * filter asks the server for the trainings of the chosen level.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingActivityTest {

    @Test
    public void theOnlineTrainingsAreListedAndOneOpens() throws Exception {
        BackendServer backend = TrainServer.start();
        // Two trainings are queued, but only the first one's title and id are asserted.
        TrainServer.answer(backend, "/Train/onlineTrain", 1, new JSONArray()
                .put(new JSONObject().put("id", 7).put("name", "Hypertension basics").put("evaluate_score", "4.5")
                        .put("credit_name", "Class II").put("credit_score", 2).put("courseware_num", 3).put("study_num", 10).put("attach_type", 2))
                .put(new JSONObject().put("id", 8).put("name", "Diabetes care").put("evaluate_score", "4")
                        .put("credit_name", "Class I").put("credit_score", 1).put("courseware_num", 1).put("study_num", 4).put("attach_type", 1)));

        // Component 1 opens the online tab, which the checked left radio button confirms below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainingActivity.class).putExtra("Component", 1);
        TrainingActivity screen = Robolectric.buildActivity(TrainingActivity.class, intent).setup().get();
        XRecyclerView list = screen.findViewById(R.id.plv_online_train);
        // Waiting for a holder at position 1 means the first training's row has been bound.
        SignInServer.settle(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertTrue(((RadioButton) screen.findViewById(R.id.fragment_training_headview_tab_left)).isChecked());
        Press.shown(list);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(1);
        assertEquals("Hypertension basics", ((TextView) first.itemView.findViewById(R.id.tv_online_title)).getText().toString());

        Press.on(first.itemView);
        // Idling runs the work the click posted, so the started intent is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(OnLineTrainDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The default of -1 makes a missing online_train_id extra fail the check instead of
        // matching by chance.
        assertEquals(7, opened.getIntExtra("online_train_id", -1));
    }

    @Test
    public void aTrainingWithoutAScoreOffersToApplyForItsCredit() throws Exception {
        BackendServer backend = TrainServer.start();
        // Beyond its id and name, this row carries only study_status 2, with no score; the test
        // expects such a row to show the apply-for-credit label.
        TrainServer.answer(backend, "/Train/onlineTrain", 1, new JSONArray().put(new JSONObject().put("id", 9).put("name", "Asthma care").put("study_status", 2)));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainingActivity.class).putExtra("Component", 1);
        TrainingActivity screen = Robolectric.buildActivity(TrainingActivity.class, intent).setup().get();
        XRecyclerView list = screen.findViewById(R.id.plv_online_train);
        SignInServer.settle(() -> list.findViewHolderForAdapterPosition(1) != null);
        TextView apply = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_online_apply_status);
        Press.shown(apply);
        assertEquals(screen.getString(R.string.train_apply_for_credit_title), apply.getText().toString());
    }

    @Test
    public void theFilterAsksForTheChosenLevel() throws Exception {
        BackendServer backend = TrainServer.start();
        // Both list paths answer empty arrays, so only the filter's own requests matter.
        TrainServer.answer(backend, "/Train/onlineTrain", 1, new JSONArray());
        TrainServer.answer(backend, "/train/dofilter", 1, new JSONArray());
        TrainServer.answer(backend, "/train/initfilter", 1, new JSONObject()
                .put("subject", new JSONArray().put(new JSONObject().put("id", 4).put("fid", 0).put("name", "Cardiology")))
                .put("score", new JSONArray().put("1").put("2"))
                .put("cate", new JSONArray().put(new JSONObject().put("id", 6).put("name", "Public health")))
                .put("level", new JSONArray().put(new JSONObject().put("id", 9).put("name", "Class II"))));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainingActivity.class).putExtra("Component", 1);
        TrainingActivity screen = Robolectric.buildActivity(TrainingActivity.class, intent).setup().get();
        Press.on(screen.findViewById(R.id.fragment_training_headview_right_image));
        // The popup is read straight from the activity's field; the wait lets the initfilter
        // answer fill it before the grid is inspected.
        SignInServer.settle(() -> screen.popupWindow.isShowing());
        assertTrue(screen.popupWindow.isShowing());

        View content = screen.popupWindow.getContentView();
        GridView levels = content.findViewById(R.id.gv_level);
        // The grid holds one more cell than the server's single level. Row 1 carries level id 9,
        // so the extra cell is row 0.
        assertEquals(2, levels.getAdapter().getCount());
        Press.row(levels, 1);
        Press.on(content.findViewById(R.id.tv_sure));
        SignInServer.settle(() -> !backend.received("/train/dofilter").isEmpty());
        String form = URLDecoder.decode(backend.received("/train/dofilter").get(0).getBody().readUtf8(), "UTF-8");
        // mode=1 is checked alongside the level; it is the same value as the Component extra the
        // screen was opened with.
        assertTrue(form, form.contains("level_id=9") && form.contains("mode=1"));
    }

    @Test
    public void theFilterOpenedAgainShowsTheLevelsTheServerNowGives() throws Exception {
        BackendServer backend = TrainServer.start();
        TrainServer.answer(backend, "/Train/onlineTrain", 1, new JSONArray());
        // The levels array is kept so the second initfilter answer can extend it.
        JSONArray levels = new JSONArray().put(new JSONObject().put("id", 9).put("name", "Class II"));
        TrainServer.answer(backend, "/train/initfilter", 1, new JSONObject().put("subject", new JSONArray())
                .put("score", new JSONArray()).put("cate", new JSONArray()).put("level", levels));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainingActivity.class).putExtra("Component", 1);
        TrainingActivity screen = Robolectric.buildActivity(TrainingActivity.class, intent).setup().get();
        Press.on(screen.findViewById(R.id.fragment_training_headview_right_image));
        SignInServer.settle(() -> screen.popupWindow.isShowing());
        screen.popupWindow.dismiss();
        // Idling a second after the dismiss lets the icon accept a new press, as the credit
        // screen's test does with its submit button.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        levels.put(new JSONObject().put("id", 10).put("name", "Class I"));
        // The queued answer now has two levels. A grid of 3 cells (two levels plus the extra cell)
        // proves the popup asked the server again rather than reusing its first grid.
        TrainServer.answer(backend, "/train/initfilter", 1, new JSONObject().put("subject", new JSONArray())
                .put("score", new JSONArray()).put("cate", new JSONArray()).put("level", levels));
        Press.on(screen.findViewById(R.id.fragment_training_headview_right_image));
        SignInServer.settle(() -> screen.popupWindow.isShowing());
        GridView shown = screen.popupWindow.getContentView().findViewById(R.id.gv_level);
        assertEquals(3, shown.getAdapter().getCount());
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgain() throws Exception {
        BackendServer backend = TrainServer.start();
        JSONArray trainings = new JSONArray();
        // Twenty rows form the first page, so scrolling to the end of the list makes the screen
        // ask for page 2.
        for (int i = 0; i < 20; i++) {
            trainings.put(new JSONObject().put("id", i).put("name", "Course " + i).put("evaluate_score", "4"));
        }
        TrainServer.answer(backend, "/Train/onlineTrain", 1, trainings);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainingActivity.class).putExtra("Component", 1);
        TrainingActivity screen = Robolectric.buildActivity(TrainingActivity.class, intent).setup().get();
        XRecyclerView list = screen.findViewById(R.id.plv_online_train);
        SignInServer.settle(() -> list.findViewHolderForAdapterPosition(1) != null);

        // The next page request gets HTTP 500 with an empty body.
        backend.answer("/Train/onlineTrain", 500, "");
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        LoadingMoreFooter footer = list.getLoadingMoreFooterView(LoadingMoreFooter.class);
        // The test waits until page 2 has been requested and the footer is back in its complete
        // state after the failure.
        SignInServer.settle(() -> asked(backend, 2) > 0 && footer.getState() == LoadingMoreFooter.STATE_COMPLETE);
        TrainServer.answer(backend, "/Train/onlineTrain", 1, new JSONArray().put(new JSONObject().put("id", 8).put("name", "Diabetes care").put("evaluate_score", "4")));
        // The list scrolls back to the top and down to the end again, which lets the footer ask
        // once more.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        SignInServer.settle(() -> list.getAdapter().getItemCount() > 22);
        // The 23 positions are 20 first-page rows, 1 retried row and 2 positions that are not
        // trainings, one of them position 0.
        assertEquals(23, list.getAdapter().getItemCount());
        // Page 2 is asked for exactly twice, once failing and once succeeding. Page 3 is never
        // asked for, so the failure did not advance the page number.
        assertEquals(2, asked(backend, 2));
        assertEquals(0, asked(backend, 3));
    }

    /** How many times the online trainings were asked for this page. */
    private static int asked(BackendServer backend, int page) {
        // Counts the recorded online-list requests whose form body carries this page number.
        int times = 0;
        for (okhttp3.mockwebserver.RecordedRequest request : backend.received("/Train/onlineTrain")) {
            // The body is cloned because readUtf8 consumes the buffer, and later calls must still
            // be able to read it. Wrapping the body in '&' on both sides means page=2 matches
            // "page=2" but not "page=20" or a key ending in "page".
            times += ("&" + request.getBody().clone().readUtf8() + "&").contains("&page=" + page + "&") ? 1 : 0;
        }
        return times;
    }
}
