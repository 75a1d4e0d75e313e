/*
 * Draws a vertical wheel of strings and turns it by touch, keeping a chosen index and a pixel
 * offset from it. Scroll and fling gestures feed scrollByPixels, which moves the index a whole
 * item at a time and keeps the remainder as the offset. onDraw paints the rows around the index,
 * shifted by that offset. On lift or cancel, settle snaps to the nearer item and the listener is
 * told the index. normalize wraps indices when looping and clamps them otherwise.
 */
package com.ixverel.bhc.base.ahwidget.loopwiew;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: a vertical wheel of text items with the selected one in the middle. Dragging or
 * flinging turns it; when it stops it settles on the nearest item and tells the listener. By
 * default the wheel loops round; setNotLoop stops it at the first and last item.
 */
public class LoopView extends View {
    /**
     * Five rows fit in the measured height. onDraw paints one extra row above and one below, so a
     * row sliding in is already drawn.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;
    private List<String> mItems = new ArrayList<>();
    private OnItemSelectedListener mListener;
    private boolean mLoop = true;
    private int mInitPosition;
    private int mSelectedItem;
    /**
     * Scroll offset in pixels from the selected item.
     */
    private float mOffset;
    private float mTextSize;
    private boolean mTouching;
    /**
     * The longest text the wheel must show; the text is made smaller when it would not fit.
     */
    private String mMaxText;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default text size is 16sp, converted to pixels; setTextSize replaces it.
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous position minus the current one, so dragging up gives a
                // positive value and moves the wheel to later items.
                scrollByPixels(distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling jumps at once by a tenth of its velocity instead of animating. An upward
                // fling of 3000 px/s has velocityY -3000 and scrolls 300 px, which is three items
                // of 100 px.
                scrollByPixels(-velocityY / 10);
                return true;
            }
        });
    }

    private float itemHeight() {
        // Row height. With 16sp at three pixels per sp, the text is 48 px and each row about 105.6
        // px.
        return mTextSize * 2.2f;
    }

    private void scrollByPixels(float dy) {
        if (mItems.isEmpty()) {
            return;
        }
        mOffset += dy;
        // The cast truncates toward zero, so only whole items move the index and the leftover
        // offset stays within one item height of zero. Example: with a height of 100 and an offset
        // of 250, the index moves two steps and 50 px is left.
        int steps = (int) (mOffset / itemHeight());
        if (steps != 0) {
            mSelectedItem = normalize(mSelectedItem + steps);
            mOffset -= steps * itemHeight();
        }
        invalidate();
    }

    private int normalize(int index) {
        int size = mItems.size();
        if (size == 0) {
            return 0;
        }
        if (mLoop) {
            // Adding size before the second modulo turns negative remainders positive: with five
            // items, -1 becomes 4 and 7 becomes 2.
            return ((index % size) + size) % size;
        }
        // Without looping, the index stops at the first or last item instead of wrapping.
        return Math.max(0, Math.min(size - 1, index));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mTouching = true;
        }
        // Notifies on every lift or cancel while items exist, even after a tap that did not move
        // the wheel.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            settle();
            if (mListener != null && !mItems.isEmpty()) {
                mListener.onItemSelected(mSelectedItem);
            }
        }
        return handled || super.onTouchEvent(event);
    }

    private void settle() {
        // Half an item decides. With rows 100 px high, an offset of 60 moves one item forward, -60
        // moves one back and 40 moves none. The offset never reaches a full item, so one step is
        // enough.
        if (Math.abs(mOffset) > itemHeight() / 2) {
            mSelectedItem = normalize(mSelectedItem + (mOffset > 0 ? 1 : -1));
        }
        mOffset = 0;
        mTouching = false;
        invalidate();
    }

    /**
     * True while the wheel is held or has not settled on an item.
     */
    public boolean isScrolling() {
        return mTouching || mOffset != 0;
    }

    /**
     * Stops the wheel where it is, on the nearest item, without telling the listener.
     */
    public void cancelFuture() {
        settle();
    }

    public void setMaxText(String maxText) {
        mMaxText = maxText;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for five rows; the width takes what the parent offers, or the minimum.
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float textSize = mTextSize;
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        // The longest text is measured at the 1.1x size used for the centre row. If it overflows,
        // every row is scaled down: 300 px available against 400 px measured gives 0.75 of the
        // base size.
        if (mMaxText != null && available > 0) {
            mPaint.setTextSize(textSize * 1.1f);
            float width = mPaint.measureText(mMaxText);
            if (width > available) {
                textSize = textSize * available / width;
            }
        }
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = mSelectedItem + i;
            // Without looping, rows past either end are left blank instead of repeating items.
            if (!mLoop && (index < 0 || index >= mItems.size())) {
                continue;
            }
            // A positive offset lifts every row, which matches scrollByPixels moving to later
            // items as the offset grows.
            float y = centerY + i * itemHeight() - mOffset;
            boolean center = i == 0;
            mPaint.setTextSize(center ? textSize * 1.1f : textSize);
            mPaint.setColor(center ? Color.parseColor("#FF333333") : Color.parseColor("#FFAAAAAA"));
            // Adding about a third of the text size to the row centre lowers the baseline, so the
            // text sits roughly centred in its row.
            canvas.drawText(mItems.get(normalize(index)), getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f, y + textSize / 2.8f, mPaint);
        }
    }

    /** The wheel shows the caller's list itself: a picker that refills it later (DateTimePicker.setHourData) turns the new items. */
    public void setItems(List<String> items) {
        mItems = items == null ? new ArrayList<String>() : items;
        // A new list starts on the stored initial position, wrapped or clamped to the list's size,
        // and drops any partial scroll.
        mSelectedItem = normalize(mInitPosition);
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setInitPosition(int initPosition) {
        mInitPosition = initPosition;
        // With no items yet, the position is only stored; setItems applies it later.
        if (!mItems.isEmpty()) {
            setSelectedItem(initPosition);
        }
    }

    public void setSelectedItem(int selectedItem) {
        mSelectedItem = normalize(selectedItem);
        mOffset = 0;
        invalidate();
    }

    public int getSelectedItem() {
        return mSelectedItem;
    }

    /**
     * Puts the wheel back on the given item before new items are set.
     */
    public void setPreCurrentIndex(int index) {
        // Only negative values are clamped here. Wrapping to the list happens when setItems
        // applies the stored initial position.
        mSelectedItem = Math.max(0, index);
        mInitPosition = mSelectedItem;
        mOffset = 0;
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    public void setNotLoop() {
        mLoop = false;
    }

    public void setTextSize(float size) {
        if (size > 0) {
            // The size is in sp, and zero or negative sizes are ignored. The layout is requested
            // again because the measured height depends on the text size.
            mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
            requestLayout();
            invalidate();
        }
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }
}
