/*
 * Each test starts with one page of 20 rows in a list set up by XRecyclerViewManager. The loading
 * listener records each request in calls, and the item click listener records positions in clicks.
 * Helpers scroll to the last item, drag down from the top, and advance the main looper two
 * seconds. After that, the tests compare the recorded calls in order.
 */
package com.elvonia.sq.doctor.widget.xrecyclerview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The paged list as the screens use it: XRecyclerViewManager sets it up, a CommonRecyclerViewAdapter
 * fills it, scrolling to the end asks for the next page, pulling down refreshes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XRecyclerViewTest {
    private XRecyclerView list;
    /**
     * Holds the data the adapter shows. addPage appends to it, and the adapter has to be notified
     * afterwards.
     */
    private final List<String> rows = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    private final List<Integer> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new XRecyclerView(activity);
        activity.setContentView(list);
        XRecyclerViewManager.initLinearLayoutManager(activity, list, true);
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });
        addPage();
        CommonRecyclerViewAdapter<String, RecyclerView.ViewHolder> adapter =
                new CommonRecyclerViewAdapter<String, RecyclerView.ViewHolder>(android.R.layout.simple_list_item_1, rows) {
                    @Override
                    public RecyclerView.ViewHolder initView(View view) {
                        return new RecyclerView.ViewHolder(view) {
                        };
                    }

                    @Override
                    public void initData(RecyclerView.ViewHolder holder, int position, String item) {
                        ((TextView) holder.itemView).setText(item);
                    }
                };
        adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicks.add(position);
            }
        });
        list.setAdapter(adapter);
        idle();
    }

    /**
     * Appends 20 rows numbered on from the current size: the first call adds row 0 to row 19, and
     * the second adds row 20 to row 39.
     */
    private void addPage() {
        int start = rows.size();
        for (int i = start; i < start + 20; i++) {
            rows.add("row " + i);
        }
    }

    private void idle() {
        // Advances the main looper two seconds, so smooth scrolls and delayed posts run out before
        // the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void scrollToEnd() {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    /**
     * Drags from y 10 to 400 at x 100 in 20-pixel steps, 19 moves in all. This is far enough to
     * trigger a refresh, unlike the 20-pixel drag of aShortPullDoesNotRefresh.
     */
    private void pullDown() {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 400; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
        idle();
    }

    @Test
    public void pagesUntilNoMoreAndRefreshStartsPagingAgain() {
        scrollToEnd();
        assertEquals(List.of("more"), calls);
        // While the page loads, reaching the end again asks for nothing.
        scrollToEnd();
        assertEquals(List.of("more"), calls);

        addPage();
        list.getAdapter().notifyDataSetChanged();
        // loadFinish with true ends the load and, as the next check shows, stops any further page
        // from being asked for.
        XRecyclerViewManager.loadFinish(list, true);
        idle();
        scrollToEnd();
        assertEquals("no more pages once the last one came", List.of("more"), calls);

        // Returns to the top, so the drag below starts from the first row.
        list.scrollToPosition(0);
        idle();
        pullDown();
        assertEquals(List.of("more", "refresh"), calls);
        // refreshComplete ends the refresh. As the last check shows, it also lets reaching the end
        // ask for a page again after loadFinish had stopped it.
        list.refreshComplete();
        idle();
        scrollToEnd();
        assertEquals(List.of("more", "refresh", "more"), calls);
    }

    @Test
    public void aShortPullDoesNotRefresh() {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // A 20-pixel drag, from y 10 to 30, stays short of what starts a refresh.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 30, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 30, 0));
        idle();
        assertEquals(List.of(), calls);
    }

    @Test
    public void aClickGivesTheRowsPlaceCountingHeaderViewsButNotTheRefreshHeader() {
        RecyclerView.LayoutManager lm = list.getLayoutManager();
        // Row 0 of the list is the refresh header, so data index 2 is at list position 3.
        Press.on(lm.findViewByPosition(3));
        // The added header sits after the refresh header, so list position 4 now holds data index
        // 2 and the click reports 3. Added headers count toward the reported position; the refresh
        // header does not.
        list.addHeaderView(new TextView(list.getContext()));
        idle();
        Press.on(lm.findViewByPosition(4));
        assertEquals(List.of(2, 3), clicks);
    }
}
