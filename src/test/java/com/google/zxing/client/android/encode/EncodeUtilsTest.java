/*
 * Generates a QR bitmap through EncodeUtils and waits for the listener on the main thread. It then
 * decodes the bitmap with the ZXing reader to check that it reads back as the original text.
 */
package com.google.zxing.client.android.encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A QR code generated for a user's code reads back as that code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EncodeUtilsTest {

    @Test
    public void theQrBitmapIsSquareOnTheSmallerSideAndReadsBackAsTheText() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Slot 0 takes the bitmap from onSuccess and slot 1 the exception from onError. An array
        // lets the anonymous listener write into a final local.
        final Object[] outcome = new Object[2];
        // Asks for 300 by 200; the checks below expect a 200 by 200 square, the smaller side.
        EncodeUtils.asyncGenerateQRBitmap(activity, 300, 200, "https://h5.example/system/download/1/42",
                new EncodeUtils.EncodeingListener() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        outcome[0] = bitmap;
                    }

                    @Override
                    public void onError(Exception e) {
                        outcome[1] = e;
                    }
                });
        // The bitmap is made on a worker thread and handed to the UI thread.
        for (int i = 0; i < 1000 && outcome[0] == null && outcome[1] == null; i++) {
            // A real sleep gives the worker thread time, and idling then runs what it posted to
            // the main looper. The loop runs at most 1000 rounds of 10 ms, about ten seconds.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNull(outcome[1]);
        Bitmap bitmap = (Bitmap) outcome[0];
        assertNotNull(bitmap);
        assertEquals(200, bitmap.getWidth());
        assertEquals(200, bitmap.getHeight());
        int[] pixels = new int[200 * 200];
        // Copies the 200 by 200 pixels row by row, with a stride of 200, into one ARGB array, the
        // form RGBLuminanceSource takes.
        bitmap.getPixels(pixels, 0, 200, 0, 0, 200, 200);
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(200, 200, pixels)))).getText();
        assertEquals("https://h5.example/system/download/1/42", text);
    }
}
