/*
 * Checks that the indicator history screen merges paged results by day. The stub answers page 1
 * with two days, and the test then scripts page 2 and triggers a load-more. Page 2 starts with the
 * day page 1 ended on, so the adapter must grow to three groups rather than four. The checks are
 * that the second request asks for page 2 and that the shared day holds readings from both pages.
 */
package com.ixverel.bhc.health.health_data.history;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonParser;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.health.bean.HealthDataHistoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The detailed history of a body indicator comes a page at a time, grouped by day: a day that
 * straddles two pages stays one group.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDataHistoryActivityTest {
    private static final String HISTORY = "/api/inspect/index-history";

    /**
     * Builds one page with totalPages 2 and two day groups of one reading each. Ids join the page
     * number and the slot, so page 2 yields "21" and "22".
     */
    private static String page(int number, String firstDay, String secondDay) {
        return "{\"code\":0,\"message\":\"ok\",\"data\":{\"pageNumber\":" + number + ",\"totalPages\":2,\"results\":["
                + "{\"time\":\"" + firstDay + "\",\"data\":[{\"id\":\"" + number + "1\",\"labelValue\":\"128/84\",\"time\":\"08:10\"}]},"
                + "{\"time\":\"" + secondDay + "\",\"data\":[{\"id\":\"" + number + "2\",\"labelValue\":\"131/85\",\"time\":\"20:05\"}]}]}}";
    }

    @Test
    public void aDayOnTwoPagesStaysOneGroup() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The first page covers days 14 and 13, giving two groups.
        backend.answer(HISTORY, page(1, "2026-12-14", "2026-12-13"));
        HealthDataHistoryActivity activity = Robolectric.buildActivity(HealthDataHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HealthDataHistoryActivity.class).putExtra("pid", "P1001")
                        .putExtra("inspect_type", 8).putExtra("health_data_title", "血压管理")).setup().visible().get();
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 2);

        // The second page repeats day 13 before day 12: 2 + 2 − 1 shared = 3 groups expected.
        backend.answer(HISTORY, page(2, "2026-12-13", "2026-12-12"));
        activity.getListHolderView().getSmartRecyclerView().getWySmartRefreshLayout().autoLoadMore();
        // Waits for the second request itself before waiting on the merged count.
        HealthScreens.until(() -> backend.received(HISTORY).size() == 2);
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 3);

        assertEquals(2, JsonParser.parseString(backend.received(HISTORY).get(1).getBody().readUtf8()).getAsJsonObject()
                .get("pageNumber").getAsInt());
        // Index 1 is the day-13 group, holding one reading from each page.
        HealthDataHistoryBean straddling = (HealthDataHistoryBean) activity.getAdapter().getDatas().get(1);
        assertEquals("2026-12-13", straddling.time);
        assertEquals(2, straddling.data.size());
    }
}
