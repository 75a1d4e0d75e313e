/*
 * Draws one line of text that scrolls left when it is wider than the view, and otherwise draws it
 * as an ordinary text view. The first onDraw with a non-zero width measures the text. If it
 * overflows, the text is joined fifteen times into one string and a Timer ticks about every 33 ms.
 * Each tick moves a shared offset left and posts a redraw, and onDraw uses that offset as the x
 * position. Editing the text makes the next draw measure again, detaching cancels the timer and
 * attaching may restart it, and the timer thread and UI thread synchronise on the view.
 */
package com.ixverel.bhc.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCDensityUtils;

import java.util.Timer;
import java.util.TimerTask;

public class MarqueeTextView extends AppCompatTextView {

    private static final String TAG = "MarqueeTextView";

    /**
     * 文字重复拼接的次数
     */
    private static final int CYCLE_COUNT = 15;

    /**
     * 每秒刷新的帧数
     */
    private static final int PFS = 30;

    /**
     * 滚动速度
     */
    private static final float SCROLL_SPEED_DP = 1;

    /**
     * 第一个字符偏离开始位置的像素
     */
    private volatile float mOffsetX;

    /**
     * 滚动速度
     */
    private int mScrollSpeed;

    /**
     * 结束滚动时，最后一个字符偏离的结束位置
     */
    private float mEndOffsetX;

    private TextPaint mTextPaint;

    /**
     * 定时任务,控制滚动
     */
    private TimerTask mTimerTask;

    private Timer mTimer;

    //是否需要滚动,文字长短不足TextView长度,不需要滚动
    private boolean isNeedScroll;

    /**
     * Repeated text with full-width spaces between copies; it is drawn in place of getText() only
     * while isNeedScroll is true.
     */
    private String finalContent;

    /**
     * Holds the width of one copy at first, then the width of the joined string, which the tick
     * uses as the scroll distance.
     */
    private int contentWidth;//文字长度

    private int textViewWidth;//容器能显示的长度

    /**
     * 滚动模式
     */
    private int scrollMode = 1;

    /**
     * 循环滚动
     */
    public static final int SCROLL_MODE_CYCLE = 1;
    /**
     * 点击一次，滚动一次
     */
    public static final int SCROLL_MODE_CLICK = 2;

    /**
     * 控件是否已初始化
     */
    private boolean isInited;

    /**
     * 是否正在滚动
     */
    private volatile boolean isScrolling;


    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListener();
    }

    private void initListener() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Makes onDraw run init again, so new text is measured and the decision to scroll
                // is made afresh.
                isInited = false;
            }
        });
    }

    /**
     * 初始化TextView,默认是滚动的,
     */
    private void init() {
        Rect bounds = new Rect();
        String text = getText().toString();
        // One text size in pixels, added to the scroll distance so the last copy travels a little
        // further before the offset returns to zero.
        mEndOffsetX = getTextSize();
        // Negative so each tick moves the text left; one dp converted to pixels, e.g. -2 at
        // density 2.
        mScrollSpeed = -BHCDensityUtils.dip2px(SCROLL_SPEED_DP);
        mTextPaint = getPaint();
        mTextPaint.setColor(getCurrentTextColor());
        // If one copy already fits the view width, nothing scrolls and onDraw falls back to normal
        // drawing.
        mTextPaint.getTextBounds(text, 0, text.length(), bounds);
        //文字长度
        contentWidth = bounds.width();
        //一屏可以显示的文字长度
        if (contentWidth < textViewWidth) {
            isNeedScroll = false;//不需要滚动
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Two full-width spaces go between copies but not after the last, so fifteen copies give
        // fourteen gaps.
        for (int i = 0; i < CYCLE_COUNT; i++) {
            builder.append(text);
            if (i < CYCLE_COUNT - 1) {
                //调整循环中间间隔
                builder.append("　　");
            }
        }
        finalContent = builder.toString();
        //init TextBounds
        mTextPaint.getTextBounds(finalContent, 0, finalContent.length(), bounds);
        contentWidth = bounds.width();
        isNeedScroll = true;
        // Click mode adds a listener that starts a pass only when none is running; in either mode
        // one pass starts straight away below.
        if (scrollMode == SCROLL_MODE_CLICK) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isNeedScroll && !isScrolling) {
                        ElvoNiaLog.i(TAG, "点击控件,开始滚动");
                        isScrolling = true;
                        startScroll();
                    } else {
                        ElvoNiaLog.i(TAG, "点击控件,正在滚动中,不做任何处理");
                    }
                }
            });
        }
        //开始滚动
        startScroll();
    }

    /**
     * 需要滚动时按当前偏移绘制拼接后的文字,否则按普通TextView绘制
     *
     */
    @Override
    protected void onDraw(Canvas canvas) {

        //如果容器还没初始化,初始化容器,
        if (!isInited) {
            // getWidth() is 0 before layout, so init waits for a draw that has a real width.
            textViewWidth = getWidth();
            if (textViewWidth > 0) {
                isInited = true;
                //初始化容器
                init();
            }
        }
        if (isNeedScroll) {
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            // Centers the glyph box vertically: with top -40 and bottom 10, dy is 50/2 - 10 = 15,
            // and a height of 100 gives a baseline of 65.
            float dy = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            float baseLineY = (getMeasuredHeight() >> 1) + dy;
            canvas.drawText(finalContent, mOffsetX, baseLineY, mTextPaint);
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * 开始滚动
     */
    public synchronized void startScroll() {
        if (!isNeedScroll) {
            return;
        }
        mOffsetX = 0;
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimerTask = new MyTimerTask();
        // Runs at once and then every 1000 / PFS ms, which is 33 with integer division.
        mTimer.schedule(mTimerTask, 0, 1000 / PFS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        synchronized (this) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            mTimerTask = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if a scroll is needed and the timer was released; in click mode only a
        // pass that was running resumes.
        if (isNeedScroll && mTimer == null && (scrollMode == SCROLL_MODE_CYCLE || isScrolling)) {
            startScroll();
        }
    }

    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            synchronized (MarqueeTextView.this) {
                // A task whose timer was replaced or cleared no longer matches mTimerTask, so it
                // returns without moving the offset.
                if (mTimerTask != this) {
                    return;
                }
                // The pass ends after moving contentWidth - textViewWidth + mEndOffsetX; e.g.
                // 3000, 500 and 40 reset at 2540 px, which is 1270 ticks at -2 px.
                if (Math.abs(mOffsetX) >= (contentWidth - textViewWidth + mEndOffsetX)) {//文字超出控制开始新一轮的滚动
                    postInvalidate();
                    mOffsetX = 0;
                    if (scrollMode == SCROLL_MODE_CYCLE) {
                        //如果是循环滚动,一次滚动完成之后,不用停止滚动,准备开始下一轮
                    } else {
                        //非循环滚动,该轮滚动完成之后,需要停止滚动
                        mTimerTask.cancel();
                        isScrolling = false;
                    }
                } else {
                    //正在滚动
                    mOffsetX += mScrollSpeed;
                    isScrolling = true;
                    postInvalidate();
                }
            }
        }
    }
}
