/*
 * Opens the withdrawals list against a backend that answers the list path with two rows. The test
 * polls the window until the second row's amount appears, then checks that the first request asked
 * for page 1 with 20 per page. It then presses that row and checks that the detail screen starts
 * with the row's id. Amounts are searched with a leading minus: the server's 35.50 is looked for
 * as "-35.50".
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The wallet's withdrawals, which the income screen's header opens: the rows the server gives are
 * listed, and a row opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWalletWithdrawInforActivityTest {
    private static final String LIST = "/doctoruser/reflectList";
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        backend.answer(LIST, "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"id\":\"W1\",\"create_time\":\"2026-12-01\",\"money\":\"120.00\"},"
                + "{\"id\":\"W2\",\"create_time\":\"2026-12-08\",\"money\":\"35.50\"}]}");
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals the given string.
     * Children are searched in child order and the first match wins. Returns null when nothing
     * matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsTheWithdrawalsAndOpensOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyWalletWithdrawInforActivity activity = Robolectric.buildActivity(MyWalletWithdrawInforActivity.class,
                new Intent(app, MyWalletWithdrawInforActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        // Up to 500 rounds of a 20 ms real sleep plus 100 ms of main-looper time, so a reply from
        // another thread can arrive and be posted. The loop stops as soon as "-35.50" is found.
        for (int i = 0; i < 500 && find(root, "-35.50") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        String body = backend.received(LIST).get(0).getBody().readUtf8();
        // The body is the assertion message, so a failure shows what was actually sent.
        assertTrue(body, body.contains("page=1") && body.contains("perpage=20"));
        assertNotNull(find(root, "-120.00"));

        // The amount's parent is pressed as the row, so the amount text must sit directly inside
        // the row view.
        View row = (View) find(root, "-35.50").getParent();
        Press.on(row);
        // Idling runs the posted click so the started intent can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWalletWithdrawDetailActivity.class.getName(), next.getComponent().getClassName());
        // W2 is the id of the second row, the one with amount 35.50.
        assertEquals("W2", next.getStringExtra("carry_detail_id"));
    }
}
