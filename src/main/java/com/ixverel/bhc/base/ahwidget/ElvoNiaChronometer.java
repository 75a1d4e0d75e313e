/*
 * Shows a count up or down in one-second steps as text, driven by a Handler that sends itself a
 * delayed message each tick. XML attributes choose the direction, display format, start values and
 * deadlines. start and stop clear pending ticks, and detaching from the window stops the count. At
 * the deadline it shows the final value, notifies OnTimeArrivalListener and stops rescheduling.
 */
package com.ixverel.bhc.base.ahwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixverel.bhc.base.R;

public class ElvoNiaChronometer extends AppCompatTextView {
    /**
     * 0 counts up from riseBase to riseDeadline and 1 counts down from downBase to downDeadline.
     * Any other value makes a tick do nothing and ends the count.
     */
    private int chronometerType;
    /**
     * 0 shows seconds only, 1 shows mm:ss, and any other value shows hh:mm:ss; see formatText.
     */
    private int format;
    private int riseBase;
    private int downBase = 0;//秒
    private int riseDeadline;
    private int downDeadline;
    public OnTimeArrivalListener timeArrivalListener;

    public int getDownBase() {
        return downBase;
    }

    public void setDownBase(int downBase) {
        this.downBase = downBase;
    }

    public ElvoNiaChronometer(Context context) {
        super(context);
        init(context, null);
    }
    public ElvoNiaChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public ElvoNiaChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs!=null) {
            TypedArray tpArray = context.obtainStyledAttributes(attrs,R.styleable.ElvoNiaChronometer);
            this.chronometerType=tpArray.getInt(R.styleable.ElvoNiaChronometer_chronometerType, 0);
            this.format=tpArray.getInt(R.styleable.ElvoNiaChronometer_format, 0);
            this.riseBase=tpArray.getInt(R.styleable.ElvoNiaChronometer_riseBase, 0);
            this.riseDeadline=tpArray.getInt(R.styleable.ElvoNiaChronometer_riseDeadline, 0);
            this.downDeadline=tpArray.getInt(R.styleable.ElvoNiaChronometer_downDeadline, 0);
            this.downBase=tpArray.getInt(R.styleable.ElvoNiaChronometer_downBase, 0);
            tpArray.recycle();
        }
        // The first text always shows downBase, even when counting up, until the first tick
        // replaces it with riseBase.
        this.setText(formatText(downBase));
    }

    /**
     * The no-argument Handler uses the looper of the thread that builds the view, normally the UI
     * thread, so ticks can set the text directly.
     */
    private Handler mHandler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshTime();
        };
    };

    private void refreshTime() {
        switch (chronometerType) {
            case 0:// 升序
                // The increment comes before the comparison, so reaching the deadline fires the
                // callback. With riseBase 58 and riseDeadline 60 it shows 59 and reschedules, then
                // shows 60, calls the listener and stops.
                if ((++riseBase) >= riseDeadline) {
                    if (timeArrivalListener != null) {
                        timeArrivalListener.onTimeArrival();

                    }
                } else {
                    mHandler.sendEmptyMessageDelayed(0x10, 1000);
                }
                // The text is set after the listener runs, so during the callback the view still
                // shows the previous value.
                this.setText(formatText(riseBase));
                break;
            case 1:// 降序
                // Mirrors the rising case: with downBase 3 and downDeadline 0 the text goes 2,
                // then 1, then 0 with the callback and no further tick.
                if ((--downBase) <= downDeadline) {
                    if (timeArrivalListener != null) {
                        timeArrivalListener.onTimeArrival();

                    }
                } else {
                    mHandler.sendEmptyMessageDelayed(0x10, 1000);
                }
                this.setText(formatText(downBase));
                break;
            default:
                break;
        }
    }

    public void setTimeArrivalListener(OnTimeArrivalListener timeArrivalListener) {
        this.timeArrivalListener = timeArrivalListener;
    }

    /**
     * Clearing pending messages first keeps repeated start calls from running two tick chains at
     * once. Counting resumes from the current values, not from the attributes.
     */
    public void start() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(0x10, 1000);
    }

    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
    }

    private String formatText(int _time) {
        StringBuilder sBuilder=new StringBuilder();
        int h_time=0;
        int m_time=0;
        int s_time=0;
        // Seconds are always taken modulo 60. Format 0 drops minutes and hours, so 75 shows as 15.
        s_time=_time%60;

        switch (format) {
            case 0:

                if (s_time<10) {
                    sBuilder.append("0").append(s_time);
                }else {
                    sBuilder.append(s_time);
                }
                break;
            case 1:

                // For 3725, 3725 % 3600 = 125 and 125 / 60 = 2 minutes, with 5 seconds, so it
                // shows 02:05; whole hours are dropped.
                m_time=(_time%3600)/60;

                if (m_time<10) {
                    sBuilder.append("0").append(m_time);
                }else {
                    sBuilder.append(m_time);
                }

                sBuilder.append(":");

                if (s_time<10) {
                    sBuilder.append("0").append(s_time);
                }else {
                    sBuilder.append(s_time);
                }



                break;
            default:

                // Hours are not wrapped, so 3725 shows as 01:02:05 and 360000 shows as 100:00:00.
                h_time=(_time)/3600;
                m_time=(_time%3600)/60;

                if (h_time<10) {
                    sBuilder.append("0").append(h_time);
                }else {
                    sBuilder.append(h_time);
                }

                sBuilder.append(":");
                if (m_time<10) {
                    sBuilder.append("0").append(m_time);
                }else {
                    sBuilder.append(m_time);
                }

                sBuilder.append(":");
                if (s_time<10) {
                    sBuilder.append("0").append(s_time);
                }else {
                    sBuilder.append(s_time);
                }

                break;
        }
        return sBuilder.toString();
    }


    /**
     * 时间到达时的回调函数
     */
    public interface OnTimeArrivalListener{
        /**
         * 时间到达时的处理事件
         */
        void onTimeArrival();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks once the view leaves the window, so the handler no longer updates a
        // detached view.
        stop();
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(ElvoNiaChronometer.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(ElvoNiaChronometer.class.getName());
    }
}
