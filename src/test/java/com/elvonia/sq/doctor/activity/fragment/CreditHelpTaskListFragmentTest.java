/*
 * Builds the credit help screen, whose first tab loads the stubbed two-task list, checks both
 * progress styles and checks that tapping the first task starts the web screen with that task's
 * fields in the URL.
 */
package com.elvonia.sq.doctor.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.CreditHelpListActivity;
import com.elvonia.sq.doctor.activity.CreditHelpWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * The credit tasks (the credit help screen's first tab): the server's tasks are listed with their
 * progress, and a task opens its rules page.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditHelpTaskListFragmentTest {

    @Test
    public void tasksAreListedAndOneOpensItsPage() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The first task has degree 5, complete 2 and type 1; the second has type 0, which the
        // test expects to show fixed text.
        backend.answer("/score/mytask", "{\"status\":1,\"data\":["
                + "{\"rulename\":\"Daily sign-in\",\"score\":\"+1\",\"rulecode\":\"SIGN\",\"degree\":\"5\",\"complete\":\"2\",\"type\":1},"
                + "{\"rulename\":\"Profile\",\"score\":\"+5\",\"rulecode\":\"INFO\",\"degree\":\"1\",\"complete\":\"0\",\"type\":0}]}");

        // No intent is passed: building the screen alone is expected to load the task tab.
        CreditHelpListActivity screen = Robolectric.buildActivity(CreditHelpListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.credit_help_task_fragment_pullListview);
        Fragments.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        Press.shown(list);
        TextView progress = list.getAdapter().getView(0, null, list).findViewById(R.id.item_credit_help_task_progress);
        // With type 1 the progress reads complete over degree, here 2/5.
        assertEquals("2/5", progress.getText().toString());
        TextView fixed = list.getAdapter().getView(1, null, list).findViewById(R.id.item_credit_help_task_progress);
        // With type 0 the progress is the fixed credit_help_task_porgess string instead of
        // numbers.
        assertEquals(screen.getString(R.string.credit_help_task_porgess), fixed.getText().toString());

        Press.row(list, 0);
        Fragments.idle();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreditHelpWebActivity.class.getName(), opened.getComponent().getClassName());
        String page = opened.getStringExtra("loading_weburl");
        // The URL ends with the row's rulecode, complete and type as query, in that order.
        assertTrue(page, page.endsWith("/score/mytaskinfo/?rulecode=SIGN&complete=2&type=1"));
    }
}
