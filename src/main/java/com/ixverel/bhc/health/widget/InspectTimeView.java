/*
 * A row that shows a measurement time and lets the user change it with a date-time wheel picker.
 * The time starts at the moment the view is built. The picker opens on the stored time, refuses
 * any time later than now with a toast, and otherwise stores and shows the new value.
 * getTimeInSecond reports the stored time, and an optional OnPickerViewListener is told when the
 * picker opens.
 */
package com.ixverel.bhc.health.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDateTimeUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.health.R;

import java.util.Calendar;
import java.util.Date;

/**
 * <p>描述：检测时间模块</p>
 */

public class InspectTimeView extends LinearLayout {
    private Context mContext;
    private View mRootView;
    private TextView tvTime;
    /**
     * Stored time in milliseconds since the epoch; only initViews and an accepted pick set it.
     */
    private long timeInMillis;

    /**
     * Optional; when null, opening the picker notifies no one.
     */
    private OnPickerViewListener onPickerViewListener;
    public InspectTimeView(Context context) {
        this(context, null);
    }

    public InspectTimeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InspectTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initViews();
    }

    /**
     * 布局初始化
     */
    private void initViews() {
        // Attached to this view, so the returned root is this LinearLayout and the click listener
        // covers the whole row.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_inspect_time, this, true);
        tvTime = mRootView.findViewById(R.id.tvTime);
        // Defaults to the current time, so getTimeInSecond returns a usable value even if the
        // picker is never opened.
        timeInMillis = System.currentTimeMillis();
        tvTime.setText(BHCDateTimeUtils.millisecond2yyyyMMdd_HHmm(timeInMillis));
        mRootView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showWorkBeginTimePickerView();
            }


        });
    }

    /**
     * 选择时间 选择器
     */
    private void showWorkBeginTimePickerView() {
        Calendar calendar = Calendar.getInstance();
        // Seeds the picker with the stored time, so it opens on the last accepted value.
        calendar.setTimeInMillis(timeInMillis);
        PickerOptions timePickerBuilder = new PickerOptions(2);
        // Flags for year, month, day, hour, minute and second; only seconds are hidden.
        timePickerBuilder.type = new boolean[]{true, true, true, true, true, false};
        timePickerBuilder.textContentCancel = BHCContextCompat.getString(R.string.bhc_cm_cancel);
        timePickerBuilder.textContentConfirm = BHCContextCompat.getString(R.string.bhc_cm_finish);
        timePickerBuilder.textContentTitle = "选择时间";
        timePickerBuilder.context = mContext;
        timePickerBuilder.textColorCancel = BHCContextCompat.getColor(R.color.app_color);
        timePickerBuilder.textColorConfirm = BHCContextCompat.getColor(R.color.app_color);
        timePickerBuilder.textColorTitle = BHCContextCompat.getColor(R.color.color_333333);
        timePickerBuilder.textSizeSubmitCancel = 14;
        timePickerBuilder.textSizeTitle = 16;
        timePickerBuilder.date = calendar;
        timePickerBuilder.timeSelectListener = new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // 选择时间不能晚于当前时间
                if (date.getTime() > Calendar.getInstance().getTimeInMillis()) {
                    // A rejected pick keeps the previous time and text unchanged.
                    BHCToastUtils.popUpToast("测量时间不能晚于当前时间");
                } else {
                    timeInMillis = date.getTime();
                    tvTime.setText(BHCDateTimeUtils.millisecond2yyyyMMdd_HHmm(date.getTime()));
                }
            }
        };
        TimePickerView timePickerView = new TimePickerView(timePickerBuilder);
        timePickerView.show();
        // Fires after show(), once the picker has been asked to appear.
        if (onPickerViewListener != null) {
            onPickerViewListener.onShow();
        }
    }

    /**
     * 获取测量时间 单位s
     */
    public long getTimeInSecond() {
        // Integer division drops the milliseconds, so 1500999 ms gives 1500 s.
        return timeInMillis / 1000;
    }

    public void setOnPickerViewListener(OnPickerViewListener onPickerViewListener) {
        this.onPickerViewListener = onPickerViewListener;
    }

    public interface OnPickerViewListener {
        void onShow();
    }
}
