/*
 * Lays a 200 by 100 signature pad into an activity and draws strokes on it with made-up touch
 * events. It counts non-white pixels in the exported bitmap to see ink being added and then wiped.
 * The listener logs each callback so their order can be checked against the strokes and the clear.
 */
package com.elvonia.sq.doctor.widget.signatureView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes the canvas really draw into the bitmap, so the pixel counts reflect
 * the strokes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignaturePadTest {

    /**
     * Counts every pixel that is not exactly white, so a blank bitmap gives 0.
     */
    private static int inkedPixels(Bitmap bitmap) {
        int inked = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != Color.WHITE) {
                    inked++;
                }
            }
        }
        return inked;
    }

    /**
     * Draws one wavy stroke at height y: down at x 20, then sixteen moves from x 30 to 180 in
     * steps of 10, then up at x 185. Each move's y adds x % 20, so it alternates between y + 10
     * and y. Event times grow with x, so the moves are spaced in time.
     */
    private static void stroke(SignaturePad pad, int y) {
        long t = SystemClock.uptimeMillis();
        pad.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int x = 30; x <= 180; x += 10) {
            pad.onTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y + (x % 20), 0));
        }
        pad.onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 185, y, 0));
    }

    @Test
    public void keepsTheStrokeUntilCleared() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SignaturePad pad = new SignaturePad(activity);
        activity.setContentView(pad, new ViewGroup.LayoutParams(200, 100));
        // Idling lets layout run, so the pad has its size before the first touch.
        shadowOf(Looper.getMainLooper()).idle();
        final List<String> events = new ArrayList<>();
        pad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                events.add("start");
            }

            @Override
            public void onSigned() {
                events.add("signed");
            }

            @Override
            public void onClear() {
                events.add("clear");
            }
        });
        stroke(pad, 20);
        int first = inkedPixels(pad.getSignatureBitmap());
        assertNotEquals(0, first);
        // A second stroke adds to the first.
        stroke(pad, 70);
        assertTrue(inkedPixels(pad.getSignatureBitmap()) > first);

        pad.clear();
        assertEquals(0, inkedPixels(pad.getSignatureBitmap()));
        // Each stroke reports start and then signed, and the clear reports once at the end.
        assertEquals(List.of("start", "signed", "start", "signed", "clear"), events);
    }
}
