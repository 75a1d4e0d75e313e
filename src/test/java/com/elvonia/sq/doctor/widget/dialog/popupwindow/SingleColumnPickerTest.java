/*
 * Shows a SingleColumnPicker with entries A, B and C and drags its WheelView with touches measured
 * in rows. A drag of one row and one pixel makes item 1 current. A further five rows stops at the
 * last index, 2. Pressing OK passes 2 to the listener and closes the picker.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The one-column picker: dragging the wheel picks an entry, the wheel stops at the last one, OK hands the pick on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SingleColumnPickerTest {

    @Test
    public void draggingPicksAndOkHandsThePickOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SingleColumnPicker picker = new SingleColumnPicker(activity);
        final List<Integer> picked = new ArrayList<>();
        picker.setSingleSelectedListener(new SingleColumnPicker.OnSingleSelectedListener() {
            @Override
            public void onSingleSelectedListener(int column) {
                picked.add(column);
            }
        });
        picker.setData(new String[]{"A", "B", "C"});
        picker.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        WheelView wheel = picker.getContentView().findViewById(R.id.layout_common_menu_wheelView1);
        // Distances below are in multiples of the laid-out row height, so the test does not depend
        // on a fixed pixel size.
        int row = wheel.getChildAt(0).getHeight();
        long t = SystemClock.uptimeMillis();
        // The drag starts 20 rows down so that every later point stays on screen.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 20 * row, 0));
        // One row and one pixel up, just past a row boundary, makes B (index 1) current.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 19 * row - 1, 0));
        assertEquals(1, wheel.getCurrentItem());
        // Five rows more, but the last entry is C.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 14 * row - 1, 0));
        // The finger lifts where it last moved, ending the drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 14 * row - 1, 0));

        Press.on(picker.getContentView().findViewById(R.id.layout_common_menu_ok));
        // Index 2 is C, where the wheel stopped.
        assertEquals(List.of(2), picked);
        assertFalse(picker.isShowing());
    }
}
