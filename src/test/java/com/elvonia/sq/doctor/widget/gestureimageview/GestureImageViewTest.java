/*
 * Puts a GestureImageView with a 100 by 100 bitmap in the activity and reads its fitted scale from
 * the image matrix. It then feeds the view a two-finger spread and a single tap. The spread
 * doubles the distance between the fingers and must double the scale without a click. The tap
 * alone must give exactly one click.
 */
package com.elvonia.sq.doctor.widget.gestureimageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The picture viewer's page: spreading two fingers zooms the picture, a tap is a click. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GestureImageViewTest {

    /**
     * Builds an event with one pointer per x,y pair, with pointer ids 0 to n-1 and both times 0.
     * The trailing arguments give zero meta and button state, x and y precision 1, and zero
     * device, edge flags, source and flags.
     */
    private static MotionEvent event(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * values[0] is the matrix's x scale, which equals the zoom while the matrix holds no rotation.
     */
    private static float scaleOf(GestureImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[0];
    }

    @Test
    public void spreadingTwoFingersZoomsAndATapClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GestureImageView view = new GestureImageView(activity);
        activity.setContentView(view);
        view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        final List<String> clicks = new ArrayList<>();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.add("click");
            }
        });
        // Lets the view lay out and fit the bitmap before the starting scale is read.
        shadowOf(Looper.getMainLooper()).idle();
        float fitted = scaleOf(view);

        view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        // The pointer index 1 is packed into the action's index bits; the fingers start 50 px
        // apart.
        view.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 150, 100));
        // The second finger moves to x 200, so the fingers are now 100 px apart, twice the start.
        view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 100, 200, 100));
        view.onTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        view.onTouchEvent(event(MotionEvent.ACTION_UP, 100, 100));
        assertEquals("the fingers went twice as far apart", 2 * fitted, scaleOf(view), 0.01f);
        assertTrue("a pinch is no click", clicks.isEmpty());

        // A down and up at the same point with no movement between them.
        view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 50));
        view.onTouchEvent(event(MotionEvent.ACTION_UP, 50, 50));
        assertEquals(List.of("click"), clicks);
    }
}
