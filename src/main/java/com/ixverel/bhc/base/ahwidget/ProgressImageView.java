/*
 * Draws the image clipped to a rounded rectangle. While progress is turned on and below 100%, it
 * shades the lower part and writes the percentage in the middle. The setters store a value and
 * invalidate, and onDraw rebuilds the clip from the current size and radius on every pass, so size
 * changes need no extra handling.
 */
package com.ixverel.bhc.base.ahwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture with rounded corners that can show how far its upload has come: the part still to
 * upload is shaded and the percentage is written in the middle.
 */
public class ProgressImageView extends AppCompatImageView {
    private final Paint mShadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private int mRoundPixel;
    private boolean mUseProgress;
    private float mProgress;

    public ProgressImageView(Context context) {
        this(context, null);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Translucent black for the part not yet uploaded.
        mShadePaint.setColor(Color.parseColor("#99000000"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // 12sp converted to pixels with the user's font scale.
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setRoundPixel(int roundPixel) {
        mRoundPixel = roundPixel;
        invalidate();
    }

    public void setUseProgress(boolean useProgress) {
        mUseProgress = useProgress;
        invalidate();
    }

    /**
     * @param progress the uploaded share, 0 to 1
     */
    public void setProgress(float progress) {
        // Clamped to the range 0 to 1: 1.5 becomes 1 and -0.2 becomes 0.
        mProgress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRoundPixel, mRoundPixel, Path.Direction.CW);
        // Save and restore keep the rounded clip from applying to anything drawn on the canvas
        // after this view.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        // At full progress nothing is overlaid, so a finished upload shows the plain image.
        if (mUseProgress && mProgress < 1f) {
            // The shade runs from the progress line to the bottom. With height 200 and progress
            // 0.3 it covers y 60 to 200, and the text reads "30%" because the cast drops
            // fractions.
            canvas.drawRect(0, getHeight() * mProgress, getWidth(), getHeight(), mShadePaint);
            canvas.drawText((int) (mProgress * 100) + "%", getWidth() / 2f, getHeight() / 2f, mTextPaint);
        }
        canvas.restore();
    }
}
