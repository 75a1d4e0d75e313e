/*
 * Robolectric tests of the points list against a stub backend answering the task list path. The
 * first test checks each task's title and signed points, and that the first request asks for page
 * 1 with a limit of 20. The second answers a page of 20 tasks, fails the next page with HTTP 500,
 * then answers an empty page. It checks that the third request asks for page 2 again.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.time.Duration;

import stubs.backend.BackendServer;

/** The doctor's points, opened from the points' tasks: each task's points, earned or spent. */
@RunWith(RobolectricTestRunner.class)
public class ScoreDetailActivityTest {
    private static final String TASKS = "/score/mytasklist";

    /**
     * Reads one text of the laid-out row at an adapter position. Position 0 is the refresh header,
     * so the tasks sit at 1 and 2.
     */
    private static String text(XRecyclerView list, int position, int id) {
        Press.shown(list);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void earnedAndSpentPointsAreListed() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Credits 5 with type 1 must show as "+5", and credits 20 with type 2 as "-20".
        backend.answer(TASKS, "{\"status\":1,\"data\":[{\"id\":\"1\",\"title\":\"Daily sign-in\",\"utime\":\"1700000000\",\"credits\":\"5\",\"type\":\"1\"},"
                + "{\"id\":\"2\",\"title\":\"A course\",\"utime\":\"1700100000\",\"credits\":\"20\",\"type\":\"2\"}]}");
        ScoreDetailActivity points = Robolectric.buildActivity(ScoreDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScoreDetailActivity.class)).setup().visible().get();
        XRecyclerView list = points.findViewById(R.id.credit_help_detail_fragment_pullListview);
        // the header row, then the two tasks
        Screens.until(() -> {
            // Besides the idle that until runs, each try moves the looper's clock 20 ms on.
            // Position 2 exists only once both tasks have rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(2) != null;
        });
        TitleBar.heads(points, "积分明细");
        assertEquals("Daily sign-in", text(list, 1, R.id.item_credit_help_title));
        assertEquals("+5", text(list, 1, R.id.item_credit_help_scord));
        assertEquals("A course", text(list, 2, R.id.item_credit_help_title));
        assertEquals("-20", text(list, 2, R.id.item_credit_help_scord));
        String asked = URLDecoder.decode(backend.received(TASKS).get(0).getBody().readUtf8(), "UTF-8");
        // The decoded body is the failure message, and page=1 with limit=20 must be asked first.
        assertTrue(asked, asked.contains("page=1") && asked.contains("limit=20"));
    }

    @Test
    public void aNextPageTheServerFailsIsAskedForAgain() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        StringBuilder tasks = new StringBuilder("{\"status\":1,\"data\":[");
        // Twenty rows, the number asked for as the limit, so that scrolling to the end asks for a
        // next page.
        for (int i = 1; i <= 20; i++) {
            tasks.append(i == 1 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"title\":\"Task\",\"utime\":\"1700000000\",\"credits\":\"5\",\"type\":\"1\"}");
        }
        backend.answer(TASKS, tasks.append("]}").toString());
        ScoreDetailActivity points = Robolectric.buildActivity(ScoreDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScoreDetailActivity.class)).setup().visible().get();
        XRecyclerView list = points.findViewById(R.id.credit_help_detail_fragment_pullListview);
        // Screens.row gives null while the row after the header is still the footer, so this waits
        // for the first task's row.
        Screens.until(() -> Screens.row(list, 1) != null);

        // From here the task path answers HTTP 500, so the page 2 request fails.
        backend.answer(TASKS, 500, "{}");
        Screens.toEnd(list);
        // The second request, for page 2, has gone out and met the failure.
        Screens.until(() -> backend.received(TASKS).size() == 2);
        backend.answer(TASKS, "{\"status\":1,\"data\":[]}");
        Screens.toEnd(list);
        // Each try reports the list idle again, so it looks at its end once more and sends the
        // retry.
        Screens.until(() -> {
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            return backend.received(TASKS).size() == 3;
        });
        String asked = URLDecoder.decode(backend.received(TASKS).get(2).getBody().readUtf8(), "UTF-8");
        // The third request must ask for page 2 again, so the failed page was not counted as
        // loaded.
        assertTrue(asked, asked.contains("page=2"));
    }
}
