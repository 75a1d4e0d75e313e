package com.elvonia.sq.doctor.widget.wheelview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.elvonia.sq.doctor.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The single-column picker's wheel: dragging picks the item, and the ends hold. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {

    @Test
    public void draggingUpPicksTheNextItemsAndStopsAtTheLast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        activity.setContentView(wheel);
        wheel.setViewAdapter(new ArrayWheelAdapter<>(activity, new String[]{"A", "B", "C"}));
        final List<String> changes = new ArrayList<>();
        wheel.addChangingListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                changes.add(oldValue + ">" + newValue);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Rows 0 and 1 are empty, row 2 shows the current item.
        assertEquals("A", ((TextView) wheel.getChildAt(2)).getText().toString());

        int row = wheel.getChildAt(0).getHeight();
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10 * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 9 * row - 1, 0));
        assertEquals(1, wheel.getCurrentItem());
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 5 * row - 1, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 5 * row - 1, 0));
        assertEquals(2, wheel.getCurrentItem());
        assertEquals("C", ((TextView) wheel.getChildAt(2)).getText().toString());
        assertEquals(List.of("0>1", "1>2"), changes);
    }
}
