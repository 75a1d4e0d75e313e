/*
 * Stand-in for the scanner screen of the zxing Android library that ElvoniaCaptureActivity
 * extends (com.google.zxing.client.android, not served; only zxing's core is); written from the
 * members that ElvoniaCaptureActivity calls and overrides. The camera is a device and is not
 * rebuilt: there is no preview, the screen shows the scan frame and an album button. A picture
 * from the album is decoded for real with zxing core, and the result (or null) reaches
 * onDecodeResult.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class CaptureActivity extends Activity {

    private View viewfinderView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        viewfinderView = new View(this);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(4, Color.GREEN);
        viewfinderView.setBackground(frame);
        root.addView(viewfinderView, new FrameLayout.LayoutParams(600, 600, Gravity.CENTER));

        TextView album = new TextView(this);
        album.setText("Album");
        album.setTextColor(Color.WHITE);
        album.setPadding(32, 32, 32, 32);
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightSelectClick(v);
            }
        });
        root.addView(album, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
    }

    /**
     * Side of the square scan frame, in pixels.
     */
    public void setScanRectSize(int size) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) viewfinderView.getLayoutParams();
        lp.width = size;
        lp.height = size;
        viewfinderView.setLayoutParams(lp);
    }

    public View getViewfinderView() {
        return viewfinderView;
    }

    /**
     * The album button; subclasses open the picture chooser.
     */
    public void onRightSelectClick(View view) {
    }

    /**
     * Called when the camera can't be opened.
     */
    protected void onInitCameraError() {
    }

    /**
     * The decoded code of a camera frame or a picture, or null with fromPicture when a picture held
     * none.
     */
    public void onDecodeResult(Result rawResult, Bitmap qrBitmap, boolean fromPicture) {
    }

    /**
     * Decodes the picture file off the UI thread and reports on it.
     */
    public void decodeLocalImage(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapFactory.decodeFile(path);
                Result result = null;
                if (bitmap != null) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int[] pixels = new int[width * height];
                    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    try {
                        result = new MultiFormatReader().decode(new BinaryBitmap(
                                new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
                    } catch (Exception e) {
                        result = null;
                    }
                }
                final Result decoded = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onDecodeResult(decoded, bitmap, true);
                    }
                });
            }
        }, "decodeLocalImage").start();
    }

    /**
     * Shows the scan frame again after the delay.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewfinderView.setVisibility(View.VISIBLE);
            }
        }, delayMS);
    }
}
