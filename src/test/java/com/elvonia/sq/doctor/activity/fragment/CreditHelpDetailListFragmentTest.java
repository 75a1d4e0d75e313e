/*
 * Hosts the credit details fragment on a plain host and stubs its list path with built answers. A
 * 20-item first page lets reaching the end ask for page 2, first with the right signs shown and
 * then with a failing page 2 that must be asked for again; a 7-item page must show the no-more
 * footer instead. The show helper holds the shared start: stub, host, refresh and wait for two
 * rows.
 */
package com.elvonia.sq.doctor.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.backend.BackendServer;

/**
 * The credit details (their screen, CreditHelpListActivity, is still staged: a plain host shows
 * the fragment): a refresh lists the credits gained and spent from the server, and reaching the
 * end of a full page asks for the next.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditHelpDetailListFragmentTest {

    /**
     * Item i gets id, title suffix and credits i; only item 2 has type 2. For example credits(2)
     * yields credits 1 of type 1 and credits 2 of type 2.
     */
    private static String credits(int count) {
        StringBuilder data = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            // i > 1 puts a comma before each item but the first.
            data.append(i > 1 ? "," : "").append("{\"id\":\"").append(i).append("\",\"utime\":\"1765800000000\",\"title\":\"Task ")
                    .append(i).append("\",\"credits\":\"").append(i).append("\",\"type\":\"").append(i == 2 ? 2 : 1).append("\"}");
        }
        // Wraps the items in the status-1 answer the list reads.
        return "{\"status\":1,\"data\":[" + data + "]}";
    }

    @Test
    public void creditsAreListedWithTheirSignAndPaged() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Twenty items is a full page here, so reaching the end asks for page 2.
        backend.answer("/score/mytasklist", credits(20));
        CreditHelpDetailListFragment fragment = new CreditHelpDetailListFragment();
        Fragments.host(fragment);
        // The test calls refreshData itself to start the first load after hosting.
        fragment.refreshData();
        XRecyclerView list = fragment.getView().findViewById(R.id.credit_help_detail_fragment_pullListview);
        // Position 0 is the list's header, so positions 1 and 2 are the first two credits.
        Fragments.until(() -> list.findViewHolderForAdapterPosition(2) != null);

        TextView first = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_credit_help_scord);
        TextView second = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_credit_help_scord);
        // Type 1 shows with +, type 2 with -: item 1 gives +1, item 2 gives -2.
        assertEquals("+1", first.getText().toString());
        assertEquals("-2", second.getText().toString());

        // Scrolling to the last row and letting a second pass brings the list to its end, which
        // fires load-more.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragments.until(() -> backend.received("/score/mytasklist").size() == 2);
        // The second request must ask for page 2.
        assertTrue(Fragments.form(backend.received("/score/mytasklist").get(1)).contains("page=2"));
    }

    /** The details shown with the first page given. */
    private static XRecyclerView show(String firstPage) throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/score/mytasklist", firstPage);
        CreditHelpDetailListFragment fragment = new CreditHelpDetailListFragment();
        Fragments.host(fragment);
        fragment.refreshData();
        XRecyclerView list = fragment.getView().findViewById(R.id.credit_help_detail_fragment_pullListview);
        Fragments.until(() -> list.findViewHolderForAdapterPosition(2) != null);
        return list;
    }

    @Test
    public void aNextPageTheServerFailsIsAskedForAgain() throws Exception {
        XRecyclerView list = show(credits(20));
        // From here each list request gets a 500, so the page-2 request fails.
        BackendServer backend = BackendServer.start().answer("/score/mytasklist", 500, "{}");
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Two requests: the first page and the failed page 2.
        Fragments.until(() -> backend.received("/score/mytasklist").size() == 2);

        // The retry now succeeds with five items.
        backend.answer("/score/mytasklist", credits(5));
        Fragments.until(() -> {
            // Each poll reports the scroll as idle, standing for the user stopping at the end
            // again, until a third request arrives.
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            return backend.received("/score/mytasklist").size() == 3;
        });
        // The retry asks for page 2 again, not page 3: the failed page did not advance the page
        // asked for.
        assertTrue(Fragments.form(backend.received("/score/mytasklist").get(2)).contains("page=2"));
    }

    @Test
    public void aShortFirstPageEndsTheList() throws Exception {
        // Seven items, fewer than the twenty of a full page, end the list after the first page.
        XRecyclerView list = show(credits(7));
        View footer = list.getLoadingMoreFooterView(View.class);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // The no_more_data text is read from the footer's second child.
        assertEquals(footer.getContext().getString(R.string.no_more_data), ((TextView) ((ViewGroup) footer).getChildAt(1)).getText().toString());
    }
}
