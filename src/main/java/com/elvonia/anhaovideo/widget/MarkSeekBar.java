/*
 * A SeekBar that paints its own thin track and, in full-screen mode, tappable bookmark dots.
 * onDraw draws a white base line, a gray secondary bar from setSecondaryPosition and a red played
 * bar from setPosition, all scaled against progressMax. It then stores each mark's on-screen
 * bounds and draws the mark. onTouchEvent hit-tests a press against those stored bounds and
 * reports a hit to the Handler given through setHandler. setMax clears all marks, so marks must be
 * added after the maximum is set, and they only become tappable after a draw with the full-screen
 * flag on.
 */
package com.elvonia.anhaovideo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.elvonia.anhaovideo.R;
import com.elvonia.anhaovideo.model.Mark;
import com.elvonia.anhaovideo.util.MResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MarkSeekBar extends SeekBar {
    private static final String TAG = MarkSeekBar.class.getSimpleName();

    private static final int SEEKBAR_HEIGHT = 3;
    private static final int DEFAULT_POINT_RADIUS = 10;
    private static final float ROUND_COENERS = 3;

    private Paint redPaint;
    private Paint whitePaint;
    private Paint grayPaint;

    /**
     * Mirrors the SeekBar maximum and is the divisor for every bar and mark position in onDraw.
     */
    private int progressMax;

    /**
     * The red bar follows this value rather than the SeekBar's own progress, which is what
     * onTouchEvent reports.
     */
    private int position;
    private int secondaryProgress;
    private int mMarksOffsetTop;
    private ArrayList<Mark> mMarks = new ArrayList<Mark>();
    private float mPointRadius = DEFAULT_POINT_RADIUS;

    public int mImageOffsetLeft;
    public int mImageOffsetTop;
    private Context context;
    private boolean fullFlag;
    private Handler handler;

    public MarkSeekBar(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MarkSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MarkSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        Log.d(TAG, "init");
        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setColor(Color.WHITE);

        grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        grayPaint.setColor(Color.GRAY);

        redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        redPaint.setColor(Color.RED);

        setThumb(getResources().getDrawable(R.drawable.icon_playtime));
        progressMax = getMax();
    }

    /**
     * Expects a three-part dotted name such as "R.drawable.name" and passes the second and third
     * parts to MResource. Any other shape returns -1.
     */
    private int parseResLoc(String id) {
        String[] tuple = id.split("\\.");
        if (tuple.length == 3)
            return MResource.getIdByName(context, tuple[1], tuple[2]);
        return -1;
    }

    @Override
    public synchronized void setMax(int progressMax) {
        super.setMax(progressMax);
        this.progressMax = progressMax;
        // The null check covers a call made from the superclass constructor, which runs before the
        // mMarks initialiser. Every other call drops all existing marks.
        if (mMarks != null && mMarks.size() > 0)
            mMarks.clear();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log.d(TAG, "w=" + w + ",h=" + h +
                ",oldw=" + oldw + ",oldh=" + oldh);
        super.onSizeChanged(w, h, oldw, oldh);

    }

    /**
     * pos uses the same units as the maximum. Nothing is redrawn here, so the mark appears on the
     * next draw.
     */
    public void addMark(int pos, int type) {
        mMarks.add(new Mark(pos, type));
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Marks are drawn and can be tapped only while this is true.
     */
    public void fullScreenFlag(boolean flag) {
        this.fullFlag = flag;
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    public void setSecondaryPosition(int secondaryProgress) {
        this.secondaryProgress = secondaryProgress;
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected synchronized void onDraw(Canvas canvas) {

        int thumbOffset = this.getThumbOffset();
        int offset = thumbOffset - 1;
        RectF rf = new RectF();
        rf.left = this.getPaddingLeft();
        rf.top = getPaddingTop() + offset;
        rf.right = this.getWidth() - thumbOffset;
        rf.bottom = this.getPaddingTop() + SEEKBAR_HEIGHT + offset;

        // availableWidth is read before rf.right is overwritten, so marks spread over the full
        // base line, from the left padding to the width minus the thumb offset.
        float availableWidth = rf.width();

        //draw basic line
        canvas.drawRoundRect(rf, ROUND_COENERS, ROUND_COENERS, whitePaint);

        //draw secondary progress
        rf.right = this.getPaddingLeft() + (int) (
                (this.getWidth() - 2 * thumbOffset) * ((float) secondaryProgress / (float) progressMax));
        canvas.drawRoundRect(rf, ROUND_COENERS, ROUND_COENERS, grayPaint);

        //draw play progress
        rf.right = thumbOffset + (int) (
                (this.getWidth() - 2 * thumbOffset) * ((float) position / (float) progressMax));
        // Example: width 500, thumb offset 10, maximum 1000 and position 250 give a right edge of
        // 10 + (int)(480 × 0.25) = 130. The gray bar measures from the left padding instead of the
        // thumb offset.
        canvas.drawRoundRect(rf, ROUND_COENERS, ROUND_COENERS, redPaint);

        if (fullFlag) {
            if (mMarks.size() > 0) {
                float pointY = rf.top + 1 + mMarksOffsetTop;
                float left;

                for (int i = 0; i < mMarks.size(); i++) {
                    left = rf.left +
                            (mMarks.get(i).getPostion() / (float) progressMax) * availableWidth;
                    // The stored box is what onTouchEvent hit-tests. Example: left padding 10,
                    // available width 480, maximum 1000 and a mark at 500 give a centre at 10 +
                    // 0.5 × 480 = 250, and a box from 240 to 260 with the default radius of 10.
                    mMarks.get(i).left = left - mPointRadius;
                    mMarks.get(i).top = pointY - mPointRadius;
                    mMarks.get(i).right = left + mPointRadius;
                    mMarks.get(i).bottom = pointY + mPointRadius;

                    // type 2 marks are drawn red, all others white
                    if (mMarks.get(i).getType() == 2) {
                        canvas.drawCircle(left, pointY, mPointRadius, redPaint);
                    } else {
                        canvas.drawCircle(left, pointY, mPointRadius, whitePaint);
                    }
                }
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int progress = this.getProgress();

                int index = -1;
                int x = (int) event.getX();

                for (int i = 0; i < mMarks.size(); i++) {
                    // The right > left test skips marks with empty bounds. The 6 dp margin widens
                    // the hit zone, for example by 12.5 px on each side at density 2. Only x is
                    // checked.
                    if (fullFlag && mMarks.get(i).right > mMarks.get(i).left
                            && x < mMarks.get(i).right + dip2px(context, 6)
                            && x > mMarks.get(i).left - dip2px(context, 6)) {
                        index = i;
                        break;
                    }
                }

                // A miss consumes the press without reaching SeekBar's own handling, so a tap that
                // hits no mark does not move the thumb.
                if (index == -1) {
                    return true;
                } else {
                    // setHandler must have been called before any mark can be hit. The message
                    // carries the progress in arg1, the mark index in arg2, and a map holding the
                    // dot's centre x and its type as a float.
                    Message msg = handler.obtainMessage();
                    msg.arg1 = progress;

                    Map<String, Float> rect = new HashMap<String, Float>();
                    rect.put("x", mMarks.get(index).centerX());

                    int type = mMarks.get(index).getType();
                    Log.v("TAG", "type" + type);
                    float typeValue = type;
                    Log.v("TAG", "type2" + typeValue);
                    rect.put("type", typeValue);
                    msg.obj = rect;
                    msg.arg2 = index;
                    handler.sendMessage(msg);
                    return false;
                }
            // The release is consumed as well. Other actions, such as moves, still reach SeekBar's
            // own handling.
            case MotionEvent.ACTION_UP:
                return true;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Adds 0.5 as if for rounding but keeps the float, so 6 dp at density 1.5 gives 9.5.
     */
    private float dip2px(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }
}
