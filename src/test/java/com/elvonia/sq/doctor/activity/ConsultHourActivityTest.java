/*
 * Robolectric tests of the consulting-hours screen. The stub backend answers a read path and a
 * save path, and the save path succeeds unless a test replaces its answer. settle() runs the main
 * looper in steps until a condition holds, and find() searches a view tree for a given text. Each
 * test opens the screen, waits for the loaded or default week to appear, then checks what is saved
 * on the header's right button or what the error view shows.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.CheckBox;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The consulting hours that the doctor's own page opens: with none stored the weekdays are offered,
 * the week as ticked is saved, a refused save leaves the screen open, and a schedule that lacks a
 * day shows the screen's error view.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultHourActivityTest {
    /**
     * Read path: an answer with status 0 counts as no stored schedule, and the screen is expected
     * to fall back to ticked weekdays.
     */
    private static final String GET = "/Doctor/getConsultTime/";
    /**
     * Save path: its form carries the week as JSON under consult_date.
     */
    private static final String SET = "/Doctor/setConsultTime/";
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        backend.answer(SET, "{\"status\":1,\"msg\":\"Saved\"}");
    }

    /**
     * Each round sleeps 20 ms of real time and then runs 100 ms of looper time. After 500 rounds,
     * about 10 seconds of real time, it returns without failing. InterruptedException becomes an
     * AssertionError so that callers need not declare it.
     */
    private static void settle(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * TextView whose text equals the given text, or null. Hidden views count as matches too.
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

    private ConsultHourActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(ConsultHourActivity.class, new Intent(app, ConsultHourActivity.class)).setup().get();
    }

    @Test
    public void savesTheWeekAsTicked() throws Exception {
        backend.answer(GET, "{\"status\":0,\"msg\":\"none\"}");
        final ConsultHourActivity activity = open();
        final CheckBox mondayAm = activity.findViewById(R.id.cbmonam);
        // Monday morning becoming ticked is the sign that the default weekdays have been applied.
        settle(mondayAm::isChecked);
        CheckBox saturdayAm = activity.findViewById(R.id.cbstaam);
        // Saturday is not part of the defaults, so it starts unticked; ticking it below shows the
        // save takes the current ticks.
        assertEquals(false, saturdayAm.isChecked());

        saturdayAm.setChecked(true);
        Press.on(activity.headerView.getView(ActivityHeaderView.Component.RIGHT));
        settle(activity::isFinishing);

        String body = URLDecoder.decode(backend.received(SET).get(0).getBody().readUtf8(), "UTF-8");
        // Decodes the body, then cuts the consult_date value at the next '&'. The week is keyed
        // "1" to "7": Monday's default tick must read am=1, the Saturday just ticked "6" am=1, and
        // "7" am=0.
        JSONObject week = new JSONObject(body.substring(body.indexOf("consult_date=") + "consult_date=".length()).split("&")[0]);
        assertEquals(1, week.getJSONObject("1").getInt("am"));
        assertEquals(1, week.getJSONObject("6").getInt("am"));
        assertEquals(0, week.getJSONObject("7").getInt("am"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedSaveKeepsTheScreenOpen() {
        backend.answer(GET, "{\"status\":0,\"msg\":\"none\"}");
        backend.answer(SET, "{\"status\":0,\"msg\":\"Not saved\"}");
        final ConsultHourActivity activity = open();
        final CheckBox mondayAm = activity.findViewById(R.id.cbmonam);
        settle(mondayAm::isChecked);

        ((CheckBox) activity.findViewById(R.id.cbstaam)).setChecked(true);
        Press.on(activity.headerView.getView(ActivityHeaderView.Component.RIGHT));
        // Waits for the server's refusal message; the activity must then not be finishing.
        settle(() -> "Not saved".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aScheduleMissingADayShowsTheErrorView() {
        StringBuilder days = new StringBuilder();
        // Writes days 1 to 6 only, so day "7" is missing from the answer. For example, day 1 gives
        // "1":{...} and day 2 adds ,"2":{...}.
        for (int day = 1; day < 7; day++) {
            days.append(day == 1 ? "" : ",").append("\"").append(day).append("\":{\"am\":1,\"pm\":0,\"night\":0}");
        }
        backend.answer(GET, "{\"status\":1,\"msg\":\"ok\",\"data\":{\"consult_time\":{\"am\":\"08:00-12:00\",\"am_open\":\"1\"},"
                + "\"consult_date\":{" + days + "}}}");
        final ConsultHourActivity activity = open();
        final ErrorView errorView = activity.findViewById(R.id.errorview_activity_consult_hours);
        settle(() -> errorView.getMode() == ErrorView.ErrorMode.MODE_ERROR);

        assertEquals(ErrorView.ErrorMode.MODE_ERROR, errorView.getMode());
        // The error view must contain a TextView showing the jsonException string, found through
        // find().
        assertNotNull(find(errorView, activity.getString(R.string.jsonException)));
    }
}
