/*
 * Shows a running seconds count in a text view, counting up or down by one each second until a
 * deadline, and tells a listener when that deadline is reached. The constructors read the start
 * values, deadlines, direction and display format from XML attributes. start() posts a delayed
 * message, and each message runs refreshTime(), which changes the count, redraws it and posts the
 * next message unless the deadline has been hit. stop() and detaching from the window drop any
 * pending message and leave the count where it stopped.
 */
package com.elvonia.sq.doctor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;

public class ElvoNiaChronometer extends TextView {
	public int getDownBase() {
		return downBase;
	}

	public void setDownBase(int downBase) {
		this.downBase = downBase;
	}

	// 向上计时的起始时间
	private int riseBase;
	// 向上计时的结束时间
	private int riseDeadline;
	// 向下计时的起始时间
	private int downBase = 0;
	// 向下计时的结束时间
	private int downDeadline;
	// 计数器类型 0:向上计时 1:向下计时
	private int chronometerType;
	// 显示格式 0:ss 1:mm:ss 其他:HH:mm:ss
	private int format;

	public ElvoNiaChronometer(Context context) {
		super(context);
		init(context, null);
	}

	public ElvoNiaChronometer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public ElvoNiaChronometer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ElvoNiaChronometer);
			chronometerType = typedArray.getInt(0, 0);
			// Values are read by index into the styleable array, so each index must match the
			// attribute order declared for ElvoNiaChronometer; missing attributes default to 0.
			format = typedArray.getInt(3, 0);
			riseBase = typedArray.getInt(4, 0);
			riseDeadline = typedArray.getInt(5, 0);
			downDeadline = typedArray.getInt(2, 0);
			this.setDownBase(typedArray.getInt(1, 0));
			typedArray.recycle();
		}
		setText(formatText(downBase));
	}

	/**
	 * Created without a Looper, so messages run on the thread that built the view; the message
	 * code is ignored, so any message sent here triggers one tick.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			refreshTime();
		}
	};

	/**
	 * 刷新时间
	 */
	private void refreshTime() {
		// A type other than 0 or 1 matches no case, so nothing changes and no further tick is
		// posted. For example, counting up with riseBase 0 and riseDeadline 3 gives 1, 2, then 3,
		// which calls the listener and stops rescheduling.
		switch (chronometerType) {
			case 0:
				// 向上计时
				riseBase++;
				if (riseBase >= riseDeadline) {
					if (timeArrivalListener != null) {
						timeArrivalListener.onTimeArrival();
					}
				} else {
					mHandler.sendEmptyMessageDelayed(16, 1000);
				}
				setText(formatText(riseBase));
				break;
			case 1:
				// 向下计时
				downBase--;
				if (downBase <= downDeadline) {
					if (timeArrivalListener != null) {
						timeArrivalListener.onTimeArrival();
					}
				} else {
					mHandler.sendEmptyMessageDelayed(16, 1000);
				}
				setText(formatText(downBase));
				break;
		}
	}

	public void setTimeArrivalListener(OnTimeArrivalListener timeArrivalListener) {
		this.timeArrivalListener = timeArrivalListener;
	}

	public OnTimeArrivalListener timeArrivalListener;

	public interface OnTimeArrivalListener {
		public abstract void onTimeArrival();
	}

	public void start() {
		// Clearing pending messages first keeps repeated start() calls from stacking extra ticks
		// per second; counts are not reset, so start() resumes from the current value.
		mHandler.removeCallbacksAndMessages(null);
		mHandler.sendEmptyMessageDelayed(16, 1000);
	}

	public void stop() {
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * 按显示格式把秒数格式化为文本
	 */
	private String formatText(int time) {
		StringBuilder stringBuilder = new StringBuilder();
		int s = time % 60;
		if (format == 0) {
			if (s < 10) {
				stringBuilder.append("0");
				stringBuilder.append(s);
			} else {
				stringBuilder.append(s);
			}
		} else if (format == 1) {
			int m = time % (60 * 60) / 60;
			if (m < 10) {
				stringBuilder.append("0");
				stringBuilder.append(m);
			} else {
				stringBuilder.append(m);
			}
			stringBuilder.append(":");
			if (s < 10) {
				stringBuilder.append("0");
				stringBuilder.append(s);
			} else {
				stringBuilder.append(s);
			}
		} else {
			// With format 2 and 3725 seconds: h = 1, m = 125 / 60 = 2, s = 5, giving "01:02:05".
			// Format 1 drops whole hours, so the same input shows "02:05".
			int h = time / (60 * 60);
			int m = time % (60 * 60) / 60;
			if (h < 10) {
				stringBuilder.append("0");
				stringBuilder.append(h);
			} else {
				stringBuilder.append(h);
			}
			stringBuilder.append(":");
			if (m < 10) {
				stringBuilder.append("0");
				stringBuilder.append(m);
			} else {
				stringBuilder.append(m);
			}
			stringBuilder.append(":");
			if (s < 10) {
				stringBuilder.append("0");
				stringBuilder.append(s);
			} else {
				stringBuilder.append(s);
			}
		}
		return stringBuilder.toString();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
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
