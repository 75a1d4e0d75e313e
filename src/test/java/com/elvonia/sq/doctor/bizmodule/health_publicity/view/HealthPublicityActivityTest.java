/*
 * Drives the health publicity list screen end to end against a local backend. The backend is given
 * a one-article list answer and the doctor is signed in before the screen is opened through its
 * router path, so the list request has an answer when the screen loads. The test then checks
 * several things on the rendered list: the first row's title, the contrast of the type label, that
 * only one list request was made, and the title bar. A long press on the row must raise a confirm
 * dialog and start no other screen. The toolbar's back image must close the screen.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.Contrast;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.widget.dialog.BHCCommonConfirmDialog;
import com.ixverel.bhc.my.setting.SignedInDoctor;
import com.ixverel.bhc.user.SignInServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.backend.BackendServer;

/**
 * The health publicity list, opened by its route, shows the articles that the backend lists; holding
 * one asks to delete it.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthPublicityActivityTest {

    @Test
    public void theRouteOpensTheListOfArticles() throws Exception {
        // The list answer carries "data" as a JSON string (list.toString()), not as a nested
        // array, so the screen must parse the inner array from that string.
        BackendServer backend = SignInServer.backend();
        JSONArray list = new JSONArray().put(new JSONObject().put("titleId", "7").put("title", "Flu season")
                .put("synopsis", "Wash hands").put("coverPhoto", "").put("url", backend.url() + "/a/7")
                .put("shareUrl", "").put("browseNumber", "12").put("regularlyPostTime", "").put("messageType", "1")
                .put("messageName", "News"));
        backend.answer("/health/education/list", new JSONObject().put("code", "0").put("message", "ok")
                .put("data", list.toString()).toString());
        // Signing in comes before navigation so the list request goes out as a signed-in doctor.
        SignedInDoctor.signIn();
        Application app = RuntimeEnvironment.getApplication();

        // Under Robolectric the router only records the start intent. The test reads it back and
        // builds the activity from that same intent, so any extras the router added reach the
        // screen.
        RouterUtils.getInstance().navigation("/app/HealthPublicityActivity");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HealthPublicityActivity.class.getName(), started.getComponent().getClassName());

        HealthPublicityActivity activity = Robolectric.buildActivity(HealthPublicityActivity.class, started).setup().get();
        // The list loads asynchronously, so the test waits until a row's title view exists before
        // reading it.
        SignInServer.settle(() -> activity.findViewById(R.id.tv_item_title) != null);
        TextView title = activity.findViewById(R.id.tv_item_title);
        assertTrue(title != null);
        assertEquals("Flu season", title.getText().toString());
        // the type word reads on its coloured shape
        double type = Contrast.of(activity.findViewById(R.id.tv_item_message_type));
        // The message carries the measured ratio, so a failure shows how far below 4.5:1 the type
        // label fell.
        assertTrue("News reads at " + type + ":1", type >= 4.5);
        // Exactly one request proves that setting up and showing the screen fetches the list only
        // once.
        assertEquals(1, backend.received("/health/education/list").size());
        TitleBar.shows(activity, "健康宣教");
        // a finger held on the article asks to delete it, and lifting it opens no article
        View row = activity.findViewById(R.id.rl_healthPublicity);
        Press.shown(row);
        // Both events share one down time. The up event is stamped 1000 ms later and the main
        // looper is advanced by one second in between, so any long-press callback posted on the
        // down has run before the finger lifts.
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BHCCommonConfirmDialog));
        // Nothing is started by the up event, so the long press consumed the touch instead of
        // opening the article.
        assertNull(shadowOf(app).getNextStartedActivity());
        Press.on(((BHCToolbar) activity.findViewById(R.id.BHC_toolbar)).getBHCLeftImageView());
        assertTrue(activity.isFinishing());
    }
}
