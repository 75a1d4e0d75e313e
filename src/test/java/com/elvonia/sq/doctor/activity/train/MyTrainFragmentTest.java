/*
 * Opens the training screen on the doctor's own-trainings list against the stub training server
 * and checks how that list is loaded and shown. The tests cover the progress header and first row,
 * with the row opening the training's detail. They check that the page counter goes back to 1 when
 * a tab is switched, or when the screen is paused and resumed after a second page was loaded. They
 * also check that a slow answer for an earlier tab never reaches the list under a later tab. Each
 * test serves its answers before building the screen and runs on a tall screen, so rows below the
 * progress header are laid out.
 */
package com.elvonia.sq.doctor.activity.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.ixverel.bhc.user.SignInServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;

import stubs.backend.BackendServer;

/** The doctor's own trainings (the training centre's right tab): progress, the running ones, and one opens. */
@RunWith(RobolectricTestRunner.class)
public class MyTrainFragmentTest {

    // the progress header is tall: a long screen shows the first row beneath it
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void theRunningTrainingsAreListedWithTheProgress() throws Exception {
        // The progress figures are served before the list; the header text checked below is built
        // from complete_train, which is 1 here.
        BackendServer backend = TrainServer.start();
        TrainServer.answer(backend, "/train/traincompletion", 1, new JSONObject().put("train_count", 4).put("complete_train", 1)
                .put("train_percent", "25%").put("total_score", 10).put("complete_score", 2).put("score_percent", "20%"));
        TrainServer.answer(backend, "/train/mytrain", 1, new JSONArray().put(new JSONObject().put("id", 7).put("name", "Hypertension basics")
                .put("mode", 1).put("status", 1).put("evaluate_score", "4.5").put("credit_name", "Class II").put("credit_score", 2)));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainingActivity.class).putExtra("Component", 3);
        TrainingActivity screen = Robolectric.buildActivity(TrainingActivity.class, intent).setup().get();
        XRecyclerView list = screen.findViewById(R.id.plv_my_train);
        // The expected header is the train_complete_num string formatted with "1", the served
        // complete_train.
        String oneCompleted = screen.getString(R.string.train_complete_num, "1");
        // Rows before position 2 are not trainings, so the first served training is bound at 2;
        // the wait covers the header text as well, since the progress and the list come from
        // separate requests.
        SignInServer.settle(() -> list.findViewHolderForAdapterPosition(2) != null
                && oneCompleted.equals(((TextView) screen.findViewById(R.id.my_train_number_tv_head_view)).getText().toString()));
        assertEquals(oneCompleted, ((TextView) screen.findViewById(R.id.my_train_number_tv_head_view)).getText().toString());
        Press.shown(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
        assertEquals("Hypertension basics", ((TextView) row.itemView.findViewById(R.id.item_online_title)).getText().toString());
        // The request body is form-encoded, so it is decoded before looking for status=1, the
        // running tab's filter.
        String asked = URLDecoder.decode(backend.received("/train/mytrain").get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(asked, asked.contains("status=1"));

        Press.on(row.itemView);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(OnLineTrainDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The served id 7 reaches the detail as an int extra; -1 as the default makes a missing
        // extra fail.
        assertEquals(7, opened.getIntExtra("online_train_id", -1));
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aTabOpensAtItsFirstPageAfterMoreWereLoaded() throws Exception {
        BackendServer backend = TrainServer.start();
        JSONArray trainings = new JSONArray();
        // Twenty trainings plus the two rows ahead of them give the 22 items waited for; a second
        // page of the same answer brings the count to 42.
        for (int i = 0; i < 20; i++) {
            trainings.put(new JSONObject().put("id", i).put("name", "Course " + i).put("mode", 1).put("status", 1));
        }
        TrainServer.answer(backend, "/train/mytrain", 1, trainings);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainingActivity.class).putExtra("Component", 3);
        TrainingActivity screen = Robolectric.buildActivity(TrainingActivity.class, intent).setup().visible().get();
        XRecyclerView list = screen.findViewById(R.id.plv_my_train);
        SignInServer.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 22);

        // the doctor scrolls to the end and the next page loads, then back up to the tabs and opens the completed ones
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Scrolling to the last item is what sends the second request, so both the request count
        // and the grown adapter are waited on.
        SignInServer.settle(() -> backend.received("/train/mytrain").size() == 2 && list.getAdapter().getItemCount() >= 42);
        list.scrollToPosition(0);
        // The tab heads are views inside the list, so they can only be found once the list is back
        // at the top and its header rows are bound.
        SignInServer.settle(() -> list.findViewById(R.id.tv_trained_head_view) != null);
        Press.on(list.findViewById(R.id.tv_trained_head_view));
        SignInServer.settle(() -> backend.received("/train/mytrain").size() == 3);
        String asked = URLDecoder.decode(backend.received("/train/mytrain").get(2).getBody().readUtf8(), "UTF-8");
        // The third request, for the completed tab's status=2, must start again at page=1 rather
        // than continue from the two pages loaded.
        assertTrue(asked, asked.contains("status=2") && asked.contains("page=1"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void backFromATrainingTheListStartsAgainAtItsFirstPage() throws Exception {
        BackendServer backend = TrainServer.start();
        JSONArray trainings = new JSONArray();
        for (int i = 0; i < 20; i++) {
            trainings.put(new JSONObject().put("id", i).put("name", "Course " + i).put("mode", 1).put("status", 1));
        }
        TrainServer.answer(backend, "/train/mytrain", 1, trainings);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainingActivity.class).putExtra("Component", 3);
        ActivityController<TrainingActivity> controller = Robolectric.buildActivity(TrainingActivity.class, intent).setup().visible();
        XRecyclerView list = controller.get().findViewById(R.id.plv_my_train);
        SignInServer.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 22);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        SignInServer.settle(() -> backend.received("/train/mytrain").size() == 2 && list.getAdapter().getItemCount() >= 42);

        // the doctor opens a training and comes back
        controller.pause().resume();
        // Pausing and resuming the screen, as when the doctor comes back from a training, must
        // send a third request that asks again for page=1.
        SignInServer.settle(() -> backend.received("/train/mytrain").size() == 3);
        String asked = URLDecoder.decode(backend.received("/train/mytrain").get(2).getBody().readUtf8(), "UTF-8");
        assertTrue(asked, asked.contains("page=1"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void anEarlierTabsLateAnswerIsNotShownUnderTheTabChosenAfter() throws Exception {
        BackendServer backend = TrainServer.start();
        // Only the first load's answer is registered up front; each tab's answer is registered
        // just before the press that asks for it.
        TrainServer.answer(backend, "/train/mytrain", 1, new JSONArray().put(new JSONObject().put("id", 1).put("name", "Running course").put("mode", 1)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainingActivity.class).putExtra("Component", 3);
        TrainingActivity screen = Robolectric.buildActivity(TrainingActivity.class, intent).setup().visible().get();
        XRecyclerView list = screen.findViewById(R.id.plv_my_train);
        SignInServer.settle(() -> "Running course".equals(titleAt(list, 2)));

        // the doctor opens the will-finish tab, and before its list comes, the completed one
        backend.answerLate("/train/mytrain", new JSONObject().put("status", 1).put("msg", "ok").put("data", new JSONArray()
                .put(new JSONObject().put("id", 2).put("name", "Will finish course").put("mode", 1))).toString(), 1000);
        // The will-finish tab's answer registered above is delayed 1000, less than the completed
        // tab's 3000 below, so it comes back while the completed tab is already chosen.
        Press.on(list.findViewById(R.id.tv_will_trained_head_view));
        SignInServer.settle(() -> backend.received("/train/mytrain").size() == 2);
        backend.answerLate("/train/mytrain", new JSONObject().put("status", 1).put("msg", "ok").put("data", new JSONArray()
                .put(new JSONObject().put("id", 3).put("name", "Completed course").put("mode", 1))).toString(), 3000);
        Press.on(list.findViewById(R.id.tv_trained_head_view));
        SignInServer.settle(() -> backend.received("/train/mytrain").size() == 3);
        assertTrue(URLDecoder.decode(backend.received("/train/mytrain").get(2).getBody().readUtf8(), "UTF-8").contains("status=2"));

        // Every title bound at row 2 during the wait is kept, so even a short-lived showing of the
        // will-finish course fails the test, not just a wrong final state.
        java.util.Set<String> shown = new java.util.LinkedHashSet<>();
        SignInServer.settle(() -> {
            shown.add(titleAt(list, 2));
            return "Completed course".equals(titleAt(list, 2));
        });
        assertEquals("Completed course", titleAt(list, 2));
        assertTrue(shown.toString(), !shown.contains("Will finish course"));
    }

    /**
     * Returns null while no row is bound at that position or the bound row has no title view, so
     * the comparisons above read such a case as not yet matching.
     */
    private static String titleAt(XRecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null || row.itemView.findViewById(R.id.item_online_title) == null ? null
                : ((TextView) row.itemView.findViewById(R.id.item_online_title)).getText().toString();
    }
}
