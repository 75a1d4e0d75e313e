/*
 * Draws the letters in equal vertical slots and maps the height of a touch to a slot. mChoose
 * holds the slot under the finger, or -1 when there is none, and drawing and touch handling share
 * it: drawing uses it for the highlight, and touch handling updates it.
 */
package com.ixverel.bhc.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 字母索引条: the given letters from top to bottom; touching or sliding over one tells the
 * listener which letter it is on.
 */
public class BHCWaveSideBarView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mLetters = new ArrayList<>();
    private OnTouchLetterChangeListener mListener;
    private int mChoose = -1;

    public BHCWaveSideBarView(Context context) {
        this(context, null);
    }

    public BHCWaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLetters(List<String> letters) {
        // A null list becomes an empty one, which switches off both drawing and touch handling.
        mLetters = letters == null ? new ArrayList<String>() : letters;
        invalidate();
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLetters.isEmpty() || getHeight() == 0) {
            return;
        }
        float itemHeight = getHeight() / (float) mLetters.size();
        // The text takes 70% of a slot but never grows past 14sp.
        mPaint.setTextSize(Math.min(itemHeight * 0.7f, 14 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < mLetters.size(); i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#FF2F7CF6") : Color.parseColor("#FF666666"));
            canvas.drawText(mLetters.get(i), getWidth() / 2f, itemHeight * (i + 0.75f), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLetters.isEmpty()) {
            // With no letters the touch is not consumed, so it goes on to the views behind.
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Lifting the finger only clears the highlight; the listener is not told.
            mChoose = -1;
        } else {
            // The slot is the touch's share of the height, clamped so that a finger dragged above
            // or below the bar picks the first or last letter. Example: with a height of 260 and
            // 26 letters, y = 55 gives 5.5, so slot 5.
            int index = Math.max(0, Math.min(mLetters.size() - 1, (int) (event.getY() / getHeight() * mLetters.size())));
            // The listener hears each letter once, as the finger enters it, rather than on every
            // move.
            if (index != mChoose) {
                mChoose = index;
                if (mListener != null) {
                    mListener.onLetterChange(mLetters.get(index));
                }
            }
        }
        invalidate();
        // Consuming the down event keeps the following move and up events coming to this view.
        return true;
    }

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }
}
