/*
 * A Robolectric test that goes from the consulting-hours screen to the time-setting screen and
 * back. turn() drags a picker wheel slowly by a number of items, and pick() opens a row's picker
 * popup, turns its hour wheel and confirms. The test waits until the hours screen starts the time
 * setting for a result, builds that screen from the same intent, and sets a start and an end. It
 * then hands the result back to the hours screen by hand and checks the time range it shows.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.loopwiew.LoopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.BackendServer;

/**
 * The morning's consulting time, set from the consulting hours: a start turned on the picker's
 * hour wheel comes back to the hours, an end before the start is not taken.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultTimeSettingActivityTest {

    /** Drags the wheel slowly (no fling) by the number of items, up for later items, and lets go. */
    private static void turn(LoopView wheel, int items) {
        // Estimates one wheel item as 2.2 times 16 sp, then moves 1.1 items' height per item.
        // Where 16 sp is 16 px, an item is 35.2 px, and one item moves the finger from 300 to
        // about 261.3, which is upward.
        float item = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, wheel.getResources().getDisplayMetrics()) * 2.2f;
        long t = SystemClock.uptimeMillis();
        float to = 300 - items * item * 1.1f;
        // Down, move and up share one down time. The move comes 4000 ms after the down, so the
        // drag speed stays too low to fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_MOVE, 10, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, 10, to, 0));
    }

    /** Opens the picker from the row, turns its hour wheel and takes the time. */
    private static void pick(ConsultTimeSettingActivity setting, int row, int hours) {
        Press.on(setting.findViewById(row));
        // The picker is shown as a popup window, and the application's shadow holds the most
        // recent one.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        turn(picker.getContentView().findViewById(R.id.datetime_picker_loop_hour), hours);
        Press.on(picker.getContentView().findViewById(R.id.layout_common_menu_ok));
    }

    @Test
    public void aStartTurnedOnTheWheelComesBackToTheHours() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/Doctor/getConsultTime/", "{\"status\":0,\"msg\":\"none\"}");
        ConsultHourActivity hours = Robolectric.buildActivity(ConsultHourActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConsultHourActivity.class)).setup().get();
        CheckBox mondayAm = hours.findViewById(R.id.cbmonam);
        Screens.until(mondayAm::isChecked);
        Press.on(hours.findViewById(R.id.rl_edit_time_am));
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // The one-slot array keeps the captured intent across calls of the lambda. Once it is set,
        // the || stops asking for started activities, because each call of
        // getNextStartedActivityForResult takes the next one off.
        Screens.until(() -> asked[0] != null || (asked[0] = shadowOf(hours).getNextStartedActivityForResult()) != null);
        assertEquals(ConsultTimeSettingActivity.class.getName(), asked[0].intent.getComponent().getClassName());

        ConsultTimeSettingActivity setting = Robolectric.buildActivity(ConsultTimeSettingActivity.class, asked[0].intent).setup().get();
        TextView start = setting.findViewById(R.id.tv_start_time);
        TextView end = setting.findViewById(R.id.tv_end_time);
        // With no stored schedule, the morning start reads 08:00 on entry; one wheel item later it
        // must read 09:00.
        assertEquals("08:00", start.getText().toString());
        Press.on(setting.findViewById(R.id.cb_setting_time));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.ll_setting_time).getVisibility());
        pick(setting, R.id.ll_setting_start_time, 1);
        assertEquals("09:00", start.getText().toString());
        // the evening's last hour turns round to the first, 08: before the start
        pick(setting, R.id.ll_setting_end_time, 1);
        // The end is expected to read 11:59, not the wrapped hour before the 09:00 start.
        assertEquals("11:59", end.getText().toString());

        // The header's left button must set RESULT_OK. Robolectric does not pass the result on by
        // itself, so receiveResult hands it to the hours screen.
        Press.on(setting.headerView.getView(ActivityHeaderView.Component.LEFT));
        ShadowActivity shadowSetting = shadowOf(setting);
        assertEquals(Activity.RESULT_OK, shadowSetting.getResultCode());
        shadowOf(hours).receiveResult(asked[0].intent, shadowSetting.getResultCode(), shadowSetting.getResultIntent());
        // The hours screen shows the start and end joined by a dash.
        assertEquals("09:00-11:59", ((TextView) hours.findViewById(R.id.tvconsulttime)).getText().toString());
    }
}
